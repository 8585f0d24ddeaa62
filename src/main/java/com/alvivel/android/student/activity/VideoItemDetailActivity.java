/*
 * Plays one video from an album and shows its introduction, share button, purchase button and an
 * optional external-link badge. onCreate reads the intent ids, wires the views and the player,
 * then reloadAlbum fetches the item. On success the album field is set and bindAlbum builds the
 * intro view, share button, cover and player source, finish counts and badge. The first entry of
 * the album's resources is treated as the current item everywhere. When playback of a library
 * album completes, the finish is reported and, if the parsed count was zero, a share dialog
 * appears once.
 */
package com.alvivel.android.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.PlayCountHelper;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ShareModelUtil;
import com.alvivel.android.student.view.AlbumDefaultIntroduceView;
import com.alvivel.android.student.view.AlbumTheatreIntroduceView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import app.base3.BaseNextObserver;

import transformation.DrawableTransformation;

import app.util.LoadingTransformer;
import app.util.ResponseObserverFactory;

import java.util.Map;

@Route(path = "/global/video/item")
public class VideoItemDetailActivity extends BaseAlbumActivity implements AbsMediaPlayer.MediaScreenListener {
	private ViewGroup coverContainer;
	private LinearLayout introLayout;
	private ImageView shareButton;

	private LinearLayout h5ConfigLayout;
	private ImageView h5ConfigIcon;
	private TextView h5ConfigText;

	String albumId;

	String entityId;

	String sourceId;

	String sourceType;

	/**
	 * Both counts come from the finish_counts meta of the last successful load. currentFinishCount
	 * decides whether the completion dialog shows, and distinctFinishCount plus one is displayed
	 * in it.
	 */
	private int currentFinishCount = 0;
	private int distinctFinishCount = 0;

	/**
	 * Logs a share_success event with the platform mapped to wechat, qq or moments. Any other
	 * platform name is logged with an empty source.
	 */
	private SimpleShareEngineListener shareListener = new SimpleShareEngineListener() {
		@Override
		public void onComplete(Platform platform, BaseShareResp resp) {
			// Share results may arrive after a failed reload cleared the album, so logging is
			// skipped then.
			if (album == null || album.getResources() == null) {
				return;
			}

			String platformName = "";
			if (platform.getName().equals("wechatSession")) {
				platformName = "wechat";
			} else if (platform.getName().equals("qq")) {
				platformName = "qq";
			} else if (platform.getName().equals("wechatMoment")) {
				platformName = "moments";
			}

			LogDataMap map = new LogDataMap();
			map.put("source", platformName);
			map.put("video_id", ((MediaItem) album.getResources().get(0)).getId());
			map.put("video_nm", ((MediaItem) album.getResources().get(0)).getName());
			map.put("album_name", album.getName());
			LogCollector.event("share", getPageName() + ".share_success", map);
		}
	};

	private void parseFinishCounts(Map data) {
		if (data == null || !data.containsKey("finish_counts")) {
			return;
		}

		try {
			// Numbers are parsed from their text and truncated, so a value such as 3.0 becomes 3.
			// Any cast or parse error is swallowed, leaving the previous counts in place.
			Map finishData = (Map) data.get("finish_counts");
			if (finishData != null) {
				if (finishData.containsKey("current")) {
					currentFinishCount = (int) Double.parseDouble(finishData.get("current").toString());
				}
				if (finishData.containsKey("distinct")) {
					distinctFinishCount = (int) Double.parseDouble(finishData.get("distinct").toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * isButtonShare only chooses the logged event name: share_button for the toolbar button,
	 * flip_window for the completion dialog.
	 */
	private void shareItem(boolean isButtonShare) {
		if (album == null) {
			return;
		}

		MediaItem item = (MediaItem) album.getResources().get(0);
		// Without a sharing URL nothing is shared or logged, matching bindAlbum hiding the button.
		if (item == null || TextUtils.isEmpty(item.getSharingUrl())) {
			return;
		}

		ShareModel shareModel = ShareModelUtil.Companion.createShareModel(this, item, "cartoon0");
		Alo7Share.createBuilder(this).setShareEngineListener(shareListener)
				.setShareModel(shareModel).share();

		LogDataMap map = new LogDataMap();
		map.put("video_id", item.getId());
		map.put("video_nm", item.getName());
		map.put("album_name", album.getName());

		if (isButtonShare) {
			LogCollector.event("click", getPageName() + ".share_button", map);
		} else {
			LogCollector.event("click", getPageName() + ".flip_window", map);
		}
	}

	private void hideH5Config() {
		// INVISIBLE rather than GONE keeps the badge's space in the layout.
		h5ConfigLayout.setVisibility(View.INVISIBLE);
	}



	private void initViews() {
		coverContainer = findViewById(R.id.cover_container);
		introLayout = findViewById(R.id.item_detail_intro_layout);
		shareButton = findViewById(R.id.share_image_button);

		h5ConfigLayout = findViewById(R.id.app_certification_container);
		h5ConfigIcon = findViewById(R.id.app_certification_icon);
		h5ConfigText = findViewById(R.id.app_certification_text);

		findViewById(R.id.cover_play_button).setOnClickListener(this::onCoverClick);
		findViewById(R.id.close_image_view).setOnClickListener(this::onBackClick);
		findViewById(R.id.btn_visa_pay).setOnClickListener(this::onPayClick);
	}

	private void onCoverClick(View target) {
		startPlayback();
	}

	private void onBackClick(View target) {
		onBackPressed();
	}

	private void onPayClick(View target) {
		onVisaClick();
	}

	private void onFlipDialogShare(DialogInterface dialog, int position) {
		// The dialog is dismissed before the share sheet opens.
		dialog.dismiss();
		shareItem(false);
	}

	private void openExternalUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The URL is opened only when some installed activity can handle it; otherwise the tap
		// does nothing.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	private void readIntentExtras() {
		// Reads the extras directly, so a missing one becomes null and is passed as null to
		// getSingleVideo.
		albumId = getIntent().getStringExtra("albumId");
		entityId = getIntent().getStringExtra("entityId");
		sourceId = getIntent().getStringExtra("sourceId");
		sourceType = getIntent().getStringExtra("sourceType");
	}

	/**
	 * The badge is visible only when the album, its first item, the item's h5 flag, its extra and
	 * a non-empty URL are all present. Text and icon fall back to built-in resources when empty,
	 * and any exception hides the badge.
	 */
	private void bindH5Config() {
		if (album == null) {
			hideH5Config();
			return;
		}

		MediaItem item = (MediaItem) album.getResources().get(0);
		if (item == null) {
			hideH5Config();
			return;
		}

		try {
			boolean h5ConfigEnabled = item.isH5ConfigEnabled();
			if (h5ConfigEnabled && item.getExtra() != null) {
				MediaItem.Extra extra = item.getExtra();
				if (TextUtils.isEmpty(extra.getH5ConfigUrl())) {
					hideH5Config();
					return;
				}

				h5ConfigLayout.setVisibility(View.VISIBLE);
				h5ConfigLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The URL is read from extra at click time, from the item bound at that
						// moment.
						openExternalUrl(extra.getH5ConfigUrl());
					}
				});

				if (TextUtils.isEmpty(extra.getH5ConfigText())) {
					h5ConfigText.setText(getString(R.string.disney_app_certification_title));
				} else {
					h5ConfigText.setText(extra.getH5ConfigText());
				}

				if (TextUtils.isEmpty(extra.getH5ConfigIcon())) {
					Drawable drawable = ContextCompat.getDrawable(this, R.drawable.student_ic_coin_big);
					h5ConfigIcon.setImageDrawable(drawable);
				} else {
					Glide.with(this).load(extra.getH5ConfigIcon()).into(h5ConfigIcon);
				}
			} else {
				hideH5Config();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			hideH5Config();
			return;
		}
	}

	@Override
	public void reloadAlbum() {
		// Fetches the single item by the four intent ids with a blocking loading dialog.
		ApiServiceHolder.getApiService()
				.getSingleVideo(albumId, entityId, sourceId, sourceType)
				.compose(LoadingTransformer.withLoading(this, true))
				.subscribe(new BaseNextObserver(this) {
					@Override
					public void onFailure(ApiException apiException) {
						super.onFailure(apiException);
						// Clearing album makes later share, purchase and completion handlers
						// return early, and makes loadCover take its null-album branch.
						album = null;
						onLoadFailed(apiException);
					}

					@Override
					public void onNextValue(Object responseBody) {
						handleResponse((BaseJsonResponse) responseBody);
					}

					public void handleResponse(BaseJsonResponse data) {
						// The field must be assigned before bindAlbum, because bindAlbum and the
						// methods it calls read this.album rather than their local copy.
						album = (MediaAlbum) data.getData();
						bindAlbum(data);
					}
				});
	}

	@Override
	protected void startPlayback() {
		super.startPlayback();

	}

	protected void onVisaClick() {
		if (CurrentUserUtil.getUser() == null || album == null) {
			return;
		}

		navigator().setTargetClass(VisaAddActivity.class).start();
		// Set once navigation starts, even when the logging below is skipped.
		resultRequested = true;

		if (album.getResources().get(0) == null) {
			return;
		}

		MediaItem item = (MediaItem) album.getResources().get(0);
		LogDataMap map = new LogDataMap();
		map.put("video_id", item.getId());
		map.put("video_nm", item.getName());
		map.put("album_name", album.getName());
		LogCollector.event("click", getPageName() + ".button", map);
	}

	protected void onLoadFailed(ApiException exp) {
		// Hides sharing and resets the cover state for the missing album.
		shareButton.setVisibility(View.INVISIBLE);
		loadCover();
	}

	@Override
	public void onCompleted(AbsMediaPlayer mp) {
		super.onCompleted(mp);

		// Only library albums count finishes; other module types just run the base completion
		// handling.
		if (album == null || !"library".equals(album.getModuleType())) {
			return;
		}

		if (album.getResources().get(0) == null) {
			return;
		}

		MediaItem item = (MediaItem) album.getResources().get(0);
		// Reports the finish in the background and ignores the result, independent of whether the
		// dialog shows.
		PlayCountHelper.getInstance()
				.increaseFinishCount(item.getId(), album.getCode())
				.compose(LoadingTransformer.ioToMain())
				.subscribe(ResponseObserverFactory.create());

		if (currentFinishCount == 0) {
			LogDataMap map = new LogDataMap();
			map.put("video_id", item.getId());
			map.put("video_nm", item.getName());
			map.put("album_name", album.getName());
			LogCollector.event("impression", getPageName() + ".flip_window", map);

			// The dialog counter divides content on commas. For example, with distinct 2 and
			// content a,b,c,d it shows 3 and 4; empty content still yields length 1.
			String[] words = item.getContent().split(",");

			Alo7Dialog finishDialog = new Alo7Dialog(this)
					.setTopImage(R.drawable.bg_video_quanliu)
					.setTitleText(getString(R.string.volume_received))
					.setMessage(getString(R.string.volume_counter,
							distinctFinishCount + 1, words.length))
					.setMiddleButton(getString(R.string.do_share), this::onFlipDialogShare)
					.showDefaultCloseButton();

			finishDialog.show();
			// Raising the local count suppresses the dialog on later completions until counts are
			// parsed again by a reload.
			++currentFinishCount;
		}
	}


	protected void bindAlbum(BaseJsonResponse response) {
		MediaAlbum album = (MediaAlbum) response.getData();
		String moduleType = album.getModuleType();
		FrameLayout intro;

		// Only the theater module type gets the theatre intro view; every other value uses the
		// default view.
		switch (moduleType) {
		case "theater":
			intro = new AlbumTheatreIntroduceView(this).bindAlbum(album);
			break;
		default:
			intro = new AlbumDefaultIntroduceView(this).loadAlbum(album);
			break;
		}

		// Replaces any intro from a previous load instead of stacking views.
		introLayout.removeAllViews();
		introLayout.addView(intro);

		MediaItem item = (MediaItem) this.album.getResources().get(0);
		shareButton.setVisibility(item == null || TextUtils.isEmpty(item.getSharingUrl()) ? View.INVISIBLE : View.VISIBLE);

		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.student_video_ic_share);
		shareButton.setImageDrawable(drawable);

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareItem(true);
			}
		});

		// Cover and player source are set up before the finish counts and badge, which depend only
		// on the album field and meta.
		loadCover();

		parseFinishCounts(response.getMeta());
		bindH5Config();
	}

	protected void loadCover() {
		if (album == null) {
			// No album or no first item leaves the player in this fixed state without a source or
			// poster.
			player.setState(8);
			return;
		}

		MediaItem item = (MediaItem) album.getResources().get(0);
		if (item == null) {
			player.setState(8);
			return;
		}

		try {
			Glide.with(this).load(item.getCover())
					.apply(new RequestOptions().transform(new DrawableTransformation(ResourcesCompat.getDrawable(getResources(), R.color.study_plan_com_video_item_detail_activity_0080, null))))
					.into(player.posterImageView);

			// Paid items play directly: the cover overlay is hidden, the real URL is loaded and
			// seeking is allowed. Unpaid items keep the overlay, get an empty source and have
			// their player controls hidden.
			if (item.isPaid()) {
				coverContainer.setVisibility(View.GONE);
				player.setSource(item.getUrl(), "");
				player.posterImageView.setClickable(true);
				player.setSeekable(true);
			} else {
				coverContainer.setVisibility(View.VISIBLE);
				player.setSource("", "");
				player.loadingLayout.setVisibility(View.GONE);
				player.bottomContainer.setVisibility(View.GONE);
				player.posterImageView.setClickable(false);
				player.setSeekable(false);
			}
		} catch (Exception e) {
			// Any failure while binding the cover or source ends the screen through
			// showErrorAndExit.
			showErrorAndExit(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		hideActionBar();
		setContentView(R.layout.activity_video_item_detail);
		// Views must exist before reloadAlbum, whose callbacks write to them.
		initViews();

		setPlaybackEnabled(true);

		// The player is wired before reloadAlbum so loadCover can use it when the response
		// arrives.
		player = (Alo7MediaPlayer) findViewById(R.id.player);
		player.setMediaPreparedListener(this);
		player.setMediaCompletedListener(this);
		player.unpinControls();
		player.setMediaScreenListener(this);

		reloadAlbum();
	}

	@Override
	public void onScreenChanged(int screenSize) {
		// Value 1 hides the badge and value 0 rebuilds it through bindH5Config; other values
		// change nothing.
		if (1 == screenSize) {
			hideH5Config();
		} else if (screenSize == 0) {
			bindH5Config();
		}
	}
}
