/*
 * Lists the image folders on the device. onCreate queries MediaStore once through getPhotoAlbums,
 * which groups the images by folder, and AlbumAdapter draws each folder with its first image, name
 * and count. Picking a row stores that folder in the static currentPhotoAibum, passes this
 * activity's extras on to PhotoActivity and finishes. The intent carries no folder data, so the
 * static field is the only carrier of the choice. An empty result shows the no-photo hint.
 */
package com.obbero.lifefinancialstreet.view.photoaibum;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.util.ImageUtils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;
import com.obbero.lifefinancialstreet.view.photoaibum.entities.PhotoAibum;
import com.obbero.lifefinancialstreet.view.photoaibum.entities.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 相册列表: the device's images (MediaStore) grouped by folder. Picking a folder opens PhotoActivity
 * on it with the caller's extras (select_photo_from_tag, groupId).
 */
public class PhotoAlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The folder PhotoActivity shows.
     */
    public static PhotoAibum currentPhotoAibum;
    /**
     * Filled once in onCreate. List view positions index straight into it, both in the adapter and
     * in onItemClick.
     */
    private ArrayList<PhotoAibum> aibumList = new ArrayList<PhotoAibum>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        ((TitleBar) findViewById(R.id.title_bar)).setTopBarClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_album);
        aibumList.addAll(getPhotoAlbums());
        listView.setAdapter(new AlbumAdapter());
        listView.setOnItemClickListener(this);
        findViewById(R.id.tv_no_photo).setVisibility(aibumList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 按文件夹归类设备上的图片，新图在前
     */
    private ArrayList<PhotoAibum> getPhotoAlbums() {
        // LinkedHashMap keeps folders in the order they are first seen. Rows arrive newest first,
        // so folders are ordered by their newest image and each folder's list stays newest first.
        // For example, rows A/1, B/2, A/3 give folder A [1,3] followed by B [2].
        LinkedHashMap<String, PhotoAibum> map = new LinkedHashMap<String, PhotoAibum>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null; the map then stays empty and onCreate shows the
        // no-photo hint.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is _ID and 1 is DATA, the file path. The
                // folder key is whatever Util.getDir returns for that path.
                String path = cursor.getString(1);
                String dir = Util.getDir(path);
                if (!map.containsKey(dir)) {
                    map.put(dir, new PhotoAibum(dir));
                }
                map.get(dir).getBitList().add(new PhotoItem(cursor.getInt(0), path));
            }
            cursor.close();
        }
        return new ArrayList<PhotoAibum>(map.values());
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentPhotoAibum = aibumList.get(position);
        Intent intent = new Intent(this, PhotoActivity.class);
        // putExtras(Intent) copies every extra the caller passed, so PhotoActivity gets the same
        // select_photo_from_tag and groupId. finish() takes the album list off the back stack.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return aibumList.size();
        }

        @Override
        public Object getItem(int position) {
            return aibumList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(PhotoAlbumActivity.this, R.layout.item_photo_album, null);
            }
            PhotoAibum aibum = aibumList.get(position);
            // get(0) cannot fail: a folder is created only together with the row that is added to
            // it, so no folder list is empty. That first item is also the folder's newest image.
            ImageUtils.setImageNormal("file://" + aibum.getBitList().get(0).getPath(),
                    (ImageView) convertView.findViewById(R.id.iv_album));
            ((TextView) convertView.findViewById(R.id.tv_album_name)).setText(aibum.getName());
            ((TextView) convertView.findViewById(R.id.tv_album_count)).setText(aibum.getBitList().size() + "张");
            return convertView;
        }
    }
}
