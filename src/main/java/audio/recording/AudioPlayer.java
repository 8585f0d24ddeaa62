/*
 * Streams a raw PCM file to an AudioTrack on a background thread and reports events to a
 * PlaybackListener on the main thread. The constructor validates the sample size and file and
 * computes buffer sizes. play opens the file, builds and checks the track, creates the thread,
 * starts the track, sets the volatile playing flag and only then starts the thread. The thread
 * reads fixed-size chunks, writes them to the track, posts level, peak and progress for each
 * chunk, and on leaving its loop pauses, flushes and releases the track and closes the stream
 * itself. stop only clears the flag and interrupts, leaving teardown to the thread.
 */
package audio.recording;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.alvivel.aoc.recording.exception.InitializationException;

import audio.AudioUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class AudioPlayer {
	
	protected final String tag = getClass().getSimpleName();
	private int bitsPerSample = 16;
	private int encoding; // 編碼格式
	private int channelConfig; // channel設定
	private int sampleRate; // 取樣頻率
	private int bufferSize; // 緩衝大小
	/**
	 * Static, so it is shared by every player: each constructor can only lower it to its own
	 * minimum buffer size. With 1024 and a minimum of 3528 it stays 1024; a later minimum of 640
	 * makes it 640 for all players built afterwards.
	 */
	private static int sharedBufferSize = 1024; // 共用緩衝區大小
	
	private PlaybackListener listener; // 播放監聽器
	private String filePath; // 播放檔案路徑
	private FileInputStream inputStream; // 檔案輸入流
	private AudioTrack audioTrack; // android音訊播放器
	private volatile boolean playing; // 是否播放
	private Thread playbackThread; // 播放執行緒
	
	/**
	 * 建構子，初始化播放器，需要指定檔案路徑、取樣頻率、採樣位元、聲道設定。
	 * @param filePath
	 * @param sampleRate
	 * @param bitsPerSample
	 * @param channelConfig
	 */
	@SuppressWarnings("deprecation")
	public AudioPlayer(String filePath, int sampleRate, int bitsPerSample, int channelConfig) {
		// Only 8 and 16 bits are accepted, because the playback loop measures levels with exactly
		// one of two routines chosen by this value.
		if( bitsPerSample != 8 && bitsPerSample != 16 ) {
			throw new IllegalArgumentException("Currently only 8 Bit or 16 Bit sample size is supported!");
		}
		
		this.playing = false;
		
		this.filePath = filePath;
		this.bitsPerSample = bitsPerSample;
		
		// The file is checked here, but it can still be gone by the time play runs, which is why
		// play handles FileNotFoundException separately.
		if( this.filePath == null || this.filePath.length() == 0 || !new File(this.filePath).exists())
			throw new IllegalArgumentException("File does not exist");
		
		this.sampleRate = sampleRate;
		this.channelConfig = AudioUtils.getOutputChannelConfig(channelConfig);
		this.encoding = AudioUtils.toPcmEncoding(bitsPerSample);
		
		// 取得最小緩衝區大小，共用緩衝區取兩者較小值
		this.bufferSize = AudioTrack.getMinBufferSize(this.sampleRate, this.channelConfig, this.encoding);
		sharedBufferSize = (sharedBufferSize > bufferSize) ? bufferSize : sharedBufferSize;
	}
	
	/**
	 * 準備完成。
	 */
	protected void onPrepared() {
		// left to override
	}
	
	
	/**
	 * Only creates the thread; play starts it after setting playing to true, since the loop exits
	 * at once if the flag is still false.
	 */
	protected void startPlaybackThread() {
		// 創建執行播放行為執行緒
		this.playbackThread = new Thread(new Runnable() {
			public void run() {

				// onStart is posted when the thread starts, before any audio is written, as the
				// listener contract states.
				if (listener != null) {
					postToMainThread(new Runnable() {
						public void run() {
							listener.onStart();
						}
					});
				}

				byte[] buffer = new byte[sharedBufferSize];
				try {
					long fileSize = new File(filePath).length();
					long totalSizeRead = 0;
					// Ends when stop clears the flag or the stream has no bytes left; the flag is
					// checked once per chunk, so stopping takes effect after the current write
					// returns.
					while (playing && inputStream.available() > 0) {
						int sizeRead = inputStream.read(buffer);
						totalSizeRead = totalSizeRead + sizeRead;
						audioTrack.write(buffer, 0, sizeRead);

						if (listener != null) {
							// A short final read leaves stale bytes from the previous chunk at the
							// end of the buffer, so only the bytes actually read are copied and
							// measured.
							final byte[] measured = (sizeRead < buffer.length) ? Arrays.copyOf(buffer, sizeRead) : buffer;
							final Pair<Float, Float> levels = (bitsPerSample == 16) ? AudioUtils.measureLevel16Bit(measured) : AudioUtils.measureLevel8Bit(measured);
							// Bytes read so far over the file length: 512000 of 1024000 gives 0.5;
							// the callback clamps anything above 1 down to 1.0.
							final float progress = totalSizeRead * 1f / fileSize;
							postToMainThread(new Runnable() {
								public void run() {
									listener.onUpdate(levels.first, levels.second);
									listener.onProgress(progress > 1.0f ? 1.0f : progress);
								}
							});
						}
					}
				} catch (final IOException e) {
					// An IOException ends the loop but not the thread, so the teardown below still
					// runs and onError is followed by onComplete.
					e.printStackTrace();
					if (listener != null) {
						postToMainThread(new Runnable() {
							public void run() {
								listener.onError(e);
							}
						});
					}
				}

				// 離開播放迴圈後，把資源銷毀

				try {
					// Each teardown step has its own try so one failure does not skip the rest;
					// the track is paused before it is flushed and released.
					audioTrack.pause();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}

				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					audioTrack.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					audioTrack.release();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Reached on every exit from the loop: end of file, stop, or a read error.
				if (listener != null) {
					// This is posted to the main thread after the track is released.
					postToMainThread(new Runnable() {
						public void run() {
							listener.onComplete();
						}
					});
				}
			}
		});
	}
	
	/**
	 * 是否播放中。
	 * @return
	 */
	public boolean isPlaying() {
		return this.playing;
	}
	
	/**
	 * 放到主執行續
	 * @param runnable
	 */
	protected void postToMainThread(Runnable runnable) {
		// Every call posts to the main looper's single queue, so callbacks run in the order they
		// were posted.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(runnable);
	}
	
	/**
	 * 播放音訊
	 * @param listener
	 */
	@SuppressWarnings("deprecation")
	public void play(PlaybackListener listener) {
		// Stored before the file is opened so the error runnable below can read it; it may be
		// null, which each path checks.
		this.listener = listener;
		
		try {
			this.inputStream = new FileInputStream(filePath);
		} catch (final FileNotFoundException fnfe) {
			fnfe.printStackTrace();
			postToMainThread(new Runnable() {
				@Override
				public void run() {
					if( AudioPlayer.this.listener != null )
						AudioPlayer.this.listener.onError(fnfe);
				}				
			});
			return;
		}
		// 因 API>=35 的 AudioTrack 有不同寫法，需分別處理。
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			AudioAttributes attributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();;
			AudioFormat format = new AudioFormat.Builder()
					.setEncoding(this.encoding)
					.setSampleRate(this.sampleRate)
					.setChannelMask(this.channelConfig)
					.build();
			this.audioTrack = new AudioTrack(attributes, format, this.bufferSize, AudioTrack.MODE_STREAM, 0);
		}else{
			this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, this.channelConfig, this.encoding, this.bufferSize, AudioTrack.MODE_STREAM);
		}
		
		
		// On a failed track the stream is closed and the track released here, no thread is
		// created, and the failure reaches the listener as an InitializationException.
		if (AudioTrack.STATE_INITIALIZED != this.audioTrack.getState()) {
			try {
				this.inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.audioTrack.release();
			if( this.listener == null )
				return;
			postToMainThread(new Runnable() {
				@Override
				public void run() {
					AudioPlayer.this.listener.onError(new InitializationException("AudioTrack initialize failed"));
				}
			});
			return;
		}
		
		
		// 觸發回報
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			this.audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                @Override
                public void onMarkerReached(AudioTrack track) {}

                @Override
                public void onPeriodicNotification(AudioTrack track) {}
            });
		}

		// Runs on the caller's thread once the track is ready and before any audio is written, so
		// subclasses can set up state that the thread will use.
		this.onPrepared();
		// 開啟播放執行緒
		this.startPlaybackThread();
		// 實際開始播放音訊
		this.audioTrack.play();
		// Set after the track starts and before the thread starts, so the loop's first check sees
		// true.
		this.playing = true;
		this.playbackThread.start();
	}
	
	/**
	 * 停止播放
	 */
	public void stop() {
		// A no-op when not playing; it does not release anything itself, since the playback thread
		// does that as it exits.
		if( !this.playing ) {
			return;
		}

		this.playing = false;
		
		try {
			this.playbackThread.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public interface PlaybackListener {

		// 播放結束、資源釋放後呼叫
		void onComplete();
		
		// 發生錯誤
		void onError(Throwable throwable);
		
		// 播放執行緒開始時呼叫
		void onStart();
		
		void onProgress(float progress);
		void onUpdate(float level, float peak);
	}
}
