/*
 * Registers DeviceImages as the MediaStore provider and fills it with six JPEGs in two folders
 * before each test, then walks from the group album's 从相册选择 dialog item through the folder list to
 * the Camera folder's photo grid. One test checks the four-photo pick limit, the other the uploads
 * and the album reload. The tap helper only taps a grid cell after checking it is on screen and
 * taller than half its width.
 */
package com.obbero.lifefinancialstreet.view.photoaibum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.StartApp;
import com.obbero.lifefinancialstreet.view.circle.ActivityGroupAlbum;
import com.obbero.lifefinancialstreet.view.circle.GroupTestSupport;
import com.obbero.lifefinancialstreet.view.customview.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Pick photos of the device's gallery from the group album and upload them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest extends GroupTestSupport {

	/** The device's image store: rows inserted through the ContentResolver, newest first. */
	public static class DeviceImages extends ContentProvider {
		/**
		 * Each row is {id, absolute file path}, ids counting from 1 in insert order.
		 */
		private final List<Object[]> rows = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Selection, arguments and sort are ignored; rows are walked from last to first, so
			// the newest insert is returned first.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = rows.size() - 1; i >= 0; i--) {
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					// The _ID column gets the row's id and every other requested column gets the
					// path: for a {_ID, DATA} projection the screenshot row reads {6, its path}.
					row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? rows.get(i)[0] : rows.get(i)[1];
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The id is taken before the add, so the first insert gets 1.
			rows.add(new Object[]{rows.size() + 1, values.getAsString(MediaStore.Images.Media.DATA)});
			// The returned Uri ends with the new row count, which equals the id just given.
			return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Delete and update change nothing and report zero rows.
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void fillTheGallery() throws Exception {
		// Registered under MediaStore.AUTHORITY so that resolver calls on MediaStore Uris reach
		// this provider.
		Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
		for (int i = 0; i < 5; i++) {
			// Five pictures in DCIM/Camera and one in Pictures/Screenshots give the two folders
			// the folder list is checked for.
			takePicture("DCIM/Camera", "c" + i + ".jpg");
		}
		takePicture("Pictures/Screenshots", "s0.jpg");
	}

	private void takePicture(String folder, String name) throws Exception {
		// The file's parent directory name is what the folder list shows, as the "Camera" check
		// below expects.
		File file = new File(app.getFilesDir(), folder + "/" + name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A real 20x20 JPEG is written so the picture can be decoded when shown.
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		// The insert records only the file path; DeviceImages assigns the id.
		app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/** The group album's title-bar button, then "从相册选择" in the dialog. */
	private PhotoAlbumActivity openAlbumsFromTheGroupAlbum() throws Exception {
		logIn();
		server.answer("api/group/groupAlbumList.json", "{\"code\":1,\"data\":[]}");
		ActivityGroupAlbum groupAlbum = open(ActivityGroupAlbum.class, new Intent().putExtra("groupId", "g2"));
		StartApp.tap(((TitleBar) groupAlbum.findViewById(R.id.title_bar)).getRight_tv());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's buttons sit in the first child of its content view; each button whose text
		// is 从相册选择 is tapped.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if ("从相册选择".equals(((Button) buttons.getChildAt(i)).getText().toString())) {
				StartApp.tap(buttons.getChildAt(i));
			}
		}
		return next(groupAlbum, PhotoAlbumActivity.class);
	}

	private PhotoActivity openCameraFolder() throws Exception {
		PhotoAlbumActivity albums = openAlbumsFromTheGroupAlbum();
		ListView folders = (ListView) albums.findViewById(R.id.lv_album);
		// Two folders are listed, with Camera expected at index 1.
		assertEquals(2, folders.getAdapter().getCount());
		View row = StartApp.shownRow(folders, 1);
		assertEquals("Camera", ((TextView) row.findViewById(R.id.tv_album_name)).getText().toString());
		assertEquals("5张", ((TextView) row.findViewById(R.id.tv_album_count)).getText().toString());
		StartApp.tapRow(folders, 1);
		PhotoActivity photos = next(albums, PhotoActivity.class);
		// Opening a folder finishes the folder list, and the group id is passed on to the photo
		// grid.
		assertTrue(albums.isFinishing());
		assertEquals("g2", photos.getIntent().getStringExtra("groupId"));
		return photos;
	}

	/** A user's pick: the photo shows in the grid (after earlier picks too) as a cell of its columns, not a thin band. */
	private static void tap(GridView grid, int position) {
		View cell = StartApp.shownRow(grid, position);
		// getGlobalVisibleRect is true only for a cell that is on screen, and the height check
		// rejects a cell squashed into a band.
		assertTrue("photo " + position + " is no cell on screen: " + cell.getWidth() + "x" + cell.getHeight(),
				cell.getGlobalVisibleRect(new Rect()) && cell.getHeight() > cell.getWidth() / 2);
		StartApp.tapRow(grid, position);
	}

	@Test
	public void theGroupAlbumTakesAtMostFourPhotos() throws Exception {
		PhotoActivity photos = openCameraFolder();
		GridView grid = (GridView) photos.findViewById(R.id.photo_gridview);
		// The Camera folder shows its five pictures.
		assertEquals(5, grid.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			tap(grid, i);
		}
		// The fifth tap is refused with the limit toast.
		assertEquals("最多能选择4张图片", toast("最多能选择4张图片"));
		assertEquals("确定(4)", ((Button) photos.findViewById(R.id.btn_sure)).getText().toString());
		// The refused fifth photo is not marked as selected.
		assertEquals(View.GONE, grid.getAdapter().getView(4, null, grid).findViewById(R.id.iv_select).getVisibility());

		// Tapping a selected photo unselects it, bringing the count down to 3.
		tap(grid, 0);
		assertEquals("确定(3)", ((Button) photos.findViewById(R.id.btn_sure)).getText().toString());
		assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_select).getVisibility());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_select).getVisibility());
	}

	@Test
	public void thePickedPhotosAreUploadedToTheGroupOneByOneAndTheAlbumReloads() throws Exception {
		// One answer serves every upload of this test.
		server.answer("api/group/uploadGroupImage.json", "{\"code\":1,\"data\":\"img/a.jpg\"}");
		PhotoActivity photos = openCameraFolder();
		GridView grid = (GridView) photos.findViewById(R.id.photo_gridview);
		tap(grid, 0);
		tap(grid, 2);
		StartApp.tap(photos.findViewById(R.id.btn_sure));
		// A second upload request shows the two picked photos go up as separate requests.
		assertNotNull(request("api/group/uploadGroupImage.json", 2));
		assertNotNull(idleUntil(() -> photos.isFinishing() ? Boolean.TRUE : null, 5000));
		// The second album-list request is the reload after the upload; the first came when the
		// group album opened.
		assertNotNull(request("api/group/groupAlbumList.json", 2));
	}
}
