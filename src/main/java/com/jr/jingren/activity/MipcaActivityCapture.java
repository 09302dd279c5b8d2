/*
 * Runs a camera preview that scans QR codes and responds to each decoded result. The camera opens
 * only once the preview surface exists. If hasSurface is already set, onResume opens it directly.
 * Otherwise it registers this activity as the surface callback, and surfaceCreated opens it later.
 * Opening the camera creates the CaptureActivityHandler, which onPause quits and nulls before
 * closing the camera driver. handleDecode beeps and vibrates, then shows the text in a
 * PromptDialog and offers to open http and https links in WebActivity.
 */
package com.jr.jingren.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jr.jingren.R;
import com.jr.jingren.dialog.PromptDialog;
import com.jr.jingren.qrcode.CaptureActivityHandler;
import com.jr.jingren.qrcode.ViewfinderView;
import com.jr.jingren.qrcode.CameraManager;
import com.jr.jingren.qrcode.InactivityTimer;
import com.jr.jingren.utils.TypefaceUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback
{
    /**
     * Null until initCamera opens the camera. onPause resets it to null so the next resume builds
     * a fresh one, which means getHandler can return null.
     */
    private CaptureActivityHandler handler;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. It lets onResume open the camera at
     * once when the surface outlived the pause.
     */
    private boolean hasSurface;
    /**
     * Both this and characterSet are set to null in onResume and passed unchanged to the
     * CaptureActivityHandler constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * Volume for both channels of the beep, on MediaPlayer's 0 to 1 scale.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private ViewfinderView viewfinderView;
    private TextView allTitleLeftTv;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        // Runs before any CameraManager.get() call in initCamera or onPause.
        CameraManager.init(getApplication());

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        allTitleLeftTv = (TextView) findViewById(R.id.all_title_left_tv);
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleLeftTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
                overridePendingTransition(R.anim.slide_exit, R.anim.slide_bottom_out);
            }
        });

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // onPause closes the driver, so each resume must reopen the camera by one of these two
        // paths. Without a surface yet, the camera waits for surfaceCreated.
        if (hasSurface)
        {
            initCamera(surfaceHolder);
        } else
        {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep plays only in normal ringer mode. Silent and vibrate modes turn it off, but
        // vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
        {
            playBeep = false;
        }
        // Builds the player at most once, and only while playBeep is true. playBeepSoundAndVibrate
        // checks playBeep again, so a player built earlier stays silent after the ringer mode
        // changes.
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The handler is quit and dropped before the camera driver closes, so initCamera creates a
        // new one on the next resume.
        if (handler != null)
        {
            handler.quit();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy()
    {
        // The player is released only here, so it survives pause and resume.
        inactivityTimer.shutdown();
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * 处理扫码结果的回调
     */
    public void handleDecode(Result result, Bitmap barcode)
    {
        // Each decoded result counts as activity for the inactivity timer.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        final String text = result.getText();
        // Empty text only raises a toast. No dialog appears and the activity stays open.
        if (text.equals(""))
        {
            Toast.makeText(MipcaActivityCapture.this, "无效二维码", Toast.LENGTH_SHORT).show();
        } else
        {
            // 当扫描内容不为空
            if (text.startsWith("http://") || text.startsWith
                    ("https://"))
            {
                new PromptDialog(this).setTitle("提示").setContent("是否打开此链接？\n" + text).setNo("取消", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        finish();
                        overridePendingTransition(R.anim.slide_exit, R.anim.slide_bottom_out);
                    }
                }).setOk("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        startActivity(new Intent(MipcaActivityCapture.this, WebActivity.class).putExtra
                                ("url", text));
                        finish();
                    }
                }).setCanceledOnTouchOutside().show();
            } else
            {
                // Any other text is simply shown, and confirming closes the scanner.
                new PromptDialog(this).setTitle("提示").setContent(text).setOk("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        finish();
                        overridePendingTransition(R.anim.slide_exit, R.anim.slide_bottom_out);
                    }
                }).setCanceledOnTouchOutside().show();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_exit, R.anim.slide_bottom_out);
    }

    /**
     * Opens the camera on the given surface. If that throws an IOException or RuntimeException,
     * the method returns early, no handler is created and no decoding starts.
     */
    private void initCamera(SurfaceHolder surfaceHolder)
    {
        try
        {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe)
        {
            return;
        } catch (RuntimeException e)
        {
            return;
        }
        // The null check keeps a single handler even if this runs twice before onPause.
        if (handler == null)
        {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Stops a repeated surfaceCreated from opening the camera again while the surface is
        // already known.
        if (!hasSurface)
        {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    public Handler getHandler()
    {
        return handler;
    }

    public void drawViewfinder()
    {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound()
    {
        // Prepares the raw beep resource once on the music stream, which the volume keys are also
        // tied to here. If setup throws, mediaPlayer goes back to null and scans play no sound.
        if (playBeep && mediaPlayer == null)
        {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try
            {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e)
            {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepSoundAndVibrate()
    {
        if (playBeep && mediaPlayer != null)
        {
            mediaPlayer.start();
        }
        if (vibrate)
        {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer)
        {
            // Rewinding after each play lets the next start call in playBeepSoundAndVibrate play
            // the sound from its beginning.
            mediaPlayer.seekTo(0);
        }
    };
}
