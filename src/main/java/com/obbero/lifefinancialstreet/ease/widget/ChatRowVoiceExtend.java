/*
 * Chat row for voice messages. It shows the duration from the message body and plays the local
 * audio file when the bubble is clicked. Each click creates a new MediaPlayer, which releases
 * itself when playback ends, or right away if setup fails. Sent messages also register for
 * send-status callbacks.
 */
package com.obbero.lifefinancialstreet.ease.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.obbero.lifefinancialstreet.R;

/**
 * 语音消息行:显示时长,点击播放
 */
public class ChatRowVoiceExtend extends ChatRowBaseLife {
    private TextView voiceLengthView;

    public ChatRowVoiceExtend(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_row_voice_extend_received
                : R.layout.chat_row_voice_extend_sent, this);
    }

    @Override
    protected void onFindViewById() {
        voiceLengthView = (TextView) findViewById(R.id.tv_length);
    }

    @Override
    public void onSetUpView() {
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        // The length is followed by a double-quote mark; for example, 12 is shown as 12".
        voiceLengthView.setText(body.getLength() + "\"");
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
        // A new player is made on each click, and no reference to it is kept in the row.
        MediaPlayer player = new MediaPlayer();
        try {
            // Plays the local file; a missing path makes setDataSource or prepare throw, which
            // lands in the catch below.
            player.setDataSource(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // prepare blocks until the file is ready, so start can follow directly.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Releases the player on any failure so its native resources are freed; nothing is
            // shown to the user.
            player.release();
        }
    }
}
