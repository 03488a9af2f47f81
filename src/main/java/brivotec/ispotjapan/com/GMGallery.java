/*
 * List screen for gallery entries, filled from a cursor of unlocked entries. Picking a row starts
 * two worker threads, one for the image and one for the item, then slides the location panel and
 * the map downward and the description panel in from above. Listener objects built in onCreate
 * receive this activity and handle the rest of the panel flow. The header shows the unlocked count
 * against the total, both read from AppState.db.
 */
package brivotec.ispotjapan.com;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

public class GMGallery extends ListActivity {
	/**
	 * Listener instances are created once in onCreate and shared by later animations and clicks.
	 */
	protected Animation.AnimationListener showPinListener;
	protected AnimationListener showPanelListener;
	protected AnimationListener resetLayoutListener;
	protected OnClickListener mapPinClickListener, closeDetailListener;
	int totalItems;
	View descriptionView, selectLocationView, mapView, pinMapView, mapImageView;
	TextView numberOfItemsText, descriptionScrollText, selectLocationText;
	private TextView descriptionText, mapText;
	private Button exitButton;
	ImageView backgroundView, foregroundView;
	ScrollView descriptionScroll;
	/**
	 * Duration in milliseconds for every slide; slideOffset starts at 0 and is not assigned in
	 * this class.
	 */
	int animationDuration = 400, slideOffset;
	int[] location = new int[3];

	int screenHeight;

	/**
	 * Initializes all of the views
	 */
	private void initViews() {
		selectLocationView = findViewById(R.id.gmgallery_selectLocation);
		descriptionView = findViewById(R.id.gmgallery_description);
		mapView = findViewById(R.id.gmgallery_map);
		pinMapView = findViewById(R.id.gmgallery_pin_map);
		selectLocationText = (TextView) findViewById(R.id.gmgallery_text_selectlocation);
		descriptionText = (TextView) findViewById(R.id.gmgallery_text_description);
		mapText = (TextView) findViewById(R.id.gmgallery_text_map);
		numberOfItemsText = (TextView) findViewById(R.id.gmgallery_text_numberofitems);
		exitButton = (Button) findViewById(R.id.gmgallery_exit);
		descriptionScroll = (ScrollView)findViewById(R.id.gmgallery_description_scroll);
		backgroundView = (ImageView)findViewById(R.id.gmgallery_background);
		foregroundView = (ImageView)findViewById(R.id.gmgallery_foreground);
		descriptionScrollText = (TextView)findViewById(R.id.gmgallery_text_description_scroll);
	}

	@Override
	public void onBackPressed() {
		finish();
		TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmgallery);
		TransitionManager.getInstance().applyTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
		initViews();
		// Full display height in pixels, used as the slide distance for the panels.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		pinMapView.setVisibility(View.GONE);
		// A global layout listener runs after layout, when view sizes are known.
		descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new GalleryLayoutListener(this));
		// The total is counted once at creation; the unlocked count is read again on every
		// onStart.
		totalItems = AppState.db.countGallery();
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_to_up);
		findViewById(android.R.id.list).startAnimation(anim);
		selectLocationText.setTypeface(AppState.typeface);
		descriptionText.setTypeface(AppState.typeface);
		mapText.setTypeface(AppState.typeface);
		exitButton.setTypeface(AppState.typeface);
		exitButton.setOnClickListener(new BackClickListener(this));
		mapPinClickListener = new MapPinClickListener(this);
		HideInfoClickListener hideInfoClickListener = new HideInfoClickListener(this);
		closeDetailListener = new CloseDetailClickListener(this);
		mapImageView = findViewById(R.id.gmgallery_map_image);
		showPinListener = new ShowPinAnimationListener(this, hideInfoClickListener);
		showPanelListener = new ShowPanelAnimationListener(this);
		resetLayoutListener = new ResetLayoutAnimationListener(this);
		mapView.setOnClickListener(mapPinClickListener);
		selectLocationView.setOnClickListener(closeDetailListener);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The row's id comes from its gmgallery_row_id text; a non-numeric value makes parseInt
		// throw.
		String rowIdText = ((TextView) v.findViewById(R.id.gmgallery_row_id)).getText().toString();
		int rowId = Integer.parseInt(rowIdText);
		descriptionView.setVisibility(View.VISIBLE);
		mapView.setVisibility(View.VISIBLE);
		descriptionScroll.setVisibility(View.VISIBLE);
		(new Thread(new LowResImageLoader(this, rowId))).start();
		(new Thread(new LoadItemsTask(this, rowId))).start();
		
		// Example: screenHeight 800 and slideOffset 100 slide the location panel 700 px down.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, screenHeight - slideOffset);
		anim.setDuration(animationDuration);
		anim.setAnimationListener(new OffsetLayoutAnimationListener(this));
		selectLocationView.startAnimation(anim);
		
		// With the same numbers, the map starts 200 px above its place and ends 600 px below it.
		anim = new TranslateAnimation(0, 0, -2 * slideOffset, screenHeight - 2 * slideOffset);
		anim.setDuration(animationDuration);
		anim.setAnimationListener(new GalleryAnimationListener(this));
		mapView.startAnimation(anim);
		
		String gItem = ((TextView) v.findViewById(R.id.gmgallery_row_name)).getText().toString();
		// The row reads "N - Name"; the name itself may hold spaces and dashes.
		descriptionText.setText(gItem.substring(gItem.indexOf(" - ") + 3));
		// Starts screenHeight + slideOffset above its place (900 px in the example) and ends
		// there; fillAfter holds the final position.
		anim = new TranslateAnimation(0, 0, -screenHeight - slideOffset, 0);
		anim.setFillAfter(true);
		anim.setDuration(animationDuration);
		descriptionView.startAnimation(anim);		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AppState.getInstance().hideSystemUi(this);
		// A fresh cursor is queried on every start and handed to startManagingCursor, so the
		// activity manages its lifecycle.
		Cursor cursor = AppState.db.queryUnlockedGallery();
		startManagingCursor(cursor);
		setListAdapter(new GalleryCursorAdapter(this, getApplicationContext(), cursor));
		// %d and %e in the string resource are replaced as plain text, not through String.format;
		// 5 unlocked of 20 put "5" and "20" in their places.
		String label = getResources().getString(R.string.gmgallery_text_numberofitems).replace("%d", AppState.db.countUnlocked() + "").replace("%e", totalItems + "");
		numberOfItemsText.setText(label);
		SoundManager.playSound(R.raw.select);
	}

}
