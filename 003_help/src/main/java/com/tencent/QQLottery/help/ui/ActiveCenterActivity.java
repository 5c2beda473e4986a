/*
 * Shows a list of promotional activities with one banner image each, and caches those images on
 * disk. onCreate sizes the banners, wires the list and adapter, clears the page to its loading
 * state and sends the list request with the handler. The network handler later calls
 * showActivities with the result. showActivities drops cached files that no current item uses,
 * then fills each item's slot either from a cached file or from a download task. Every finished
 * bitmap goes through addImage, which files it into imageSlots by item position and refreshes the
 * adapter.
 */
package com.tencent.QQLottery.help.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.QQLottery.help.R;
import com.tencent.QQLottery.help.adapter.ActiveCenterAdapter;
import com.tencent.QQLottery.help.model.ActiveCenterItem;
import com.tencent.QQLottery.help.model.ActiveCenterResult;
import com.tencent.QQLottery.help.request.ActiveCenterRequest;
import com.tencent.QQLottery.ui.base.BaseActivity;
import com.tencent.QQLottery.view.BlankPageView;
import com.tencent.QQLottery.view.ErrorRefreshView;
import com.tencent.QQLottery.view.TopBar;
import com.tencent.cdk.Constants;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.Tools;
import com.tencent.pdk.plugin.utils.PluginUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActiveCenterActivity extends BaseActivity {

	View contentView;
	ActiveCenterResult activityData;
	ActiveCenterAdapter adapter;
	ListView activityListView;
	LinearLayout loadingLayout;
	LinearLayout emptyLayout;
	private BlankPageView blankPageView;
	int itemCount;
	private TopBar topBar;
	private final String logTag = "ActiveCenter";

	/**
	 * ImageViews built from decoded bitmaps, each tagged with its item; bindImagesToItems copies
	 * every one of them into imageSlots at that item's position.
	 */
	private ArrayList<ImageView> loadedImages = new ArrayList<ImageView>();
	/**
	 * One entry per list item, null until that item's image is ready; it is handed to the adapter
	 * at construction and filled by index later.
	 */
	ArrayList<ImageView> imageSlots = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle convertView) {
		super.onCreate(convertView);
		Drawable dDefaultImg = getResources().getDrawable(
				R.drawable.img_active_def);
		int iDefaultHeight = dDefaultImg.getIntrinsicHeight();
		int iDefaultWdith = dDefaultImg.getIntrinsicWidth();
		contentView = inflateViewFromRes(R.layout.activity_center_view);
		that.setContentView(contentView);
		// Banners take 95% of the screen width, and the height keeps the default drawable's aspect
		// ratio; e.g. a 1080 px screen and a 600x300 default give 1026x513.
		imageWidth = (int) (((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth() * 0.95);
		imageHeight = (int) ((float) imageWidth / iDefaultWdith * iDefaultHeight);
		topBar = (TopBar) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.topbar);
		topBar.setTitle(PluginUtils.getStringFromRes(context,
				R.string.activity_center_title));
		activityListView = (ListView) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.lv_activity_center);
		loadingLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.ll_loadingprgress);
		errorRefreshView = (ErrorRefreshView) PluginUtils.findViewInViewPlugin(
				context, (ViewGroup) contentView, R.id.ll_error_refresh);
		errorRefreshView.setListener(refreshListener);
		emptyLayout = (LinearLayout) PluginUtils.findViewInViewPlugin(context,
				(ViewGroup) contentView, R.id.ll_no_active);

		// The adapter starts with an empty item list and receives the sizes computed above, so
		// those two assignments must run first.
		adapter = new ActiveCenterAdapter(context,
				new ArrayList<ActiveCenterItem>(), imageSlots, imageWidth,
				imageHeight);
		activityListView.setAdapter(adapter);
		activityListView.setOnItemClickListener(onItemClickListener);
		// resetPage notifies the adapter, so it can only run after the adapter is created; the
		// request goes out only after the page is in its loading state.
		this.resetPage();
		ActiveCenterRequest.requestActiveCenter(context, handler,
				new NetHandlerWhat(), Constants.ClientVersion);
		blankPageView = new BlankPageView(context, 14, emptyLayout, null);
	}

	/**
	 * Returns the page to its loading state: it drops every image, shows only the loading layout
	 * and hides the error, empty and list views.
	 */
	final void resetPage() {
		this.loadedImages.clear();
		this.imageSlots.clear();
		adapter.notifyDataSetChanged();
		loadingLayout.setVisibility(View.VISIBLE);
		errorRefreshView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		activityListView.setVisibility(View.GONE);
	}

	// Shows the loaded activities, uses cached images where present and
	// remembers the shown activity ids.
	void showActivities(ActiveCenterResult result) {
		// Results are used only when non-null and with a null response field; otherwise nothing on
		// the page changes here.
		if (result != null) {
			this.activityData = result;
			String idString = "";
			if (this.activityData.response == null) {
				if (this.activityData.items.size() > 0) {
					activityListView.setVisibility(View.VISIBLE);
					itemCount = this.activityData.items.size();
					// Pre-fills one null per item so that the later imageSlots.set(index, ...)
					// calls have a position to replace.
					for (int i = 0; i < itemCount; i++) {
						this.imageSlots.add(i, null);
					}
					List<ActiveCenterItem> items = this.activityData.items;
					List<String> fileNames = new ArrayList<String>();
					for (ActiveCenterItem item : items) {
						fileNames.add(getFileName(item.imageUrl));
					}
					// Deletes cached images whose names match no current item, so the cache folder
					// only keeps files for the activities now shown.
					cleanOldFiles(Tools.getTmpFilePath(context) + "ImageInfo/",
							fileNames);
					for (ActiveCenterItem item : items) {
						String imagePath = Tools.getTmpFilePath(context)
								+ "ImageInfo/" + getFileName(item.imageUrl);
						File imageFile = new File(imagePath);
						// A cached file is decoded and shown at once; continue skips the download
						// for that item.
						if (imageFile.exists()) {
							try {
								addImage(BitmapFactory.decodeFile(imagePath),
										item);
								continue;
							} catch (Exception e) {
								imageFile.delete();
							}
						}
						new ActiveImageDownloadTask(this, item)
								.execute(new String[] { imagePath });
					}
					adapter.addItems(this.activityData.items);
					adapter.notifyDataSetChanged();
					// Joins every item id with a trailing semicolon; ids 3 and 7 give "3;7;".
					Iterator<ActiveCenterItem> iterator = this.activityData.items
							.iterator();
					while (iterator.hasNext()) {
						idString = idString + iterator.next().id + ";";
					}
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
				}
				SharedPreferences preferences = getSharedPreferences(
						"ActivityIDs", Context.MODE_PRIVATE);
				String savedIds = preferences.getString("idString", "");
				// Writes only when at least one id was collected and the string differs from the
				// stored one; an empty list leaves the stored ids untouched.
				if (!idString.equals("") && !savedIds.equals(idString)) {
					preferences.edit().putString("idString", idString)
							.commit();
				}
			}
		}
	}

	private ErrorRefreshView.refreshListener refreshListener = new ActiveCenterRefreshListener(
			this);

	Handler handler = new ActiveCenterNetHandler(this, context);

	private int imageWidth, imageHeight;

	/**
	 * Recomputes the size fields from the screen width minus 40 and the bitmap's ratio; e.g. a
	 * 1080 px screen and a 500x250 bitmap give 1040x520. Then it adds the view and rebinds all
	 * images.
	 */
	void addImage(Bitmap bmp, ActiveCenterItem dep) {
		int iHeight = bmp.getHeight();
		int iweidth = bmp.getWidth();
		imageWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth() - 40;
		imageHeight = (int) ((float) imageWidth / iweidth * iHeight);

		ImageView sImage = new ImageView(context);
		sImage.setTag(dep);
		sImage.setImageBitmap(bmp);
		ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		sImage.setLayoutParams(para);
		loadedImages.add(sImage);
		bindImagesToItems();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Rebinds every loaded image each time, so calling it again after a new image arrives is
	 * harmless.
	 */
	private void bindImagesToItems() {
		for (int i = 0; i < loadedImages.size(); i++) {
			ActiveCenterItem dep = (ActiveCenterItem) loadedImages.get(i)
					.getTag();
			// An item missing from the current list gives index -1; set then throws and the empty
			// catch leaves that image unbound.
			int index = this.activityData.items.indexOf(dep);
			try {
				this.imageSlots.set(index, loadedImages.get(i));
			} catch (Exception e) {

			}
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener = new ActiveCenterItemClickListener(
			this);

	/**
	 * Keeps the text after the last slash; "img/a/banner.png" gives "banner.png", and a path with
	 * no slash is returned whole.
	 */
	static String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * Makes the folder with mkdir when it is missing; otherwise it deletes every file whose name
	 * matches no entry of validFileNames, ignoring case. The dir argument must end with a slash,
	 * because file paths are built by plain concatenation.
	 */
	private static void cleanOldFiles(String dir, List<String> validFileNames) {
		File fDir = new File(dir);
		if (!fDir.exists()) {
			fDir.mkdir();
		} else {
			String[] fileNames = fDir.list();
			if (null == fileNames || null == validFileNames) {
				return;
			}
			// Here the loop variable holds a name that is on disk, and the inner loop checks it
			// against the names that should be kept.
			for (String validFileName : fileNames) {
				boolean isValid = false;
				for (String fileName : validFileNames) {
					if (validFileName != null
							&& validFileName.equalsIgnoreCase(fileName)) {
						isValid = true;
					}
				}
				if (validFileName != null && !isValid) {
					File fOldFile = new File(dir + validFileName);
					if (fOldFile.exists()) {
						fOldFile.delete();
					}
				}

			}
		}
	}
}
