/*
 * Keeps cached ad images in step with the current ad list. saveAdsPictureListString stores the
 * extension-less names of the ad photos in the "sp_ads_picture" preferences, and
 * clearExcessAdsPicture later deletes files in the "ImageInfo/" temp folder whose names are not in
 * that record. Clearing does nothing until a list has been saved.
 */
package com.tencent.other.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.QQLottery.model.RecommendPhoto;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.util.L;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClearBitmapUtil {

	/**
	 * 每隔三天清理多余的广告贴图
	 */
	public static void clearExcessAdsPicture(final Context context) {
		// Runs on a new background thread so the folder scan and deletions stay off the caller's
		// thread; any exception is caught and only logged.
		new Thread() {
			public void run() {
				try { 
					SharedPreferences sp = context.getSharedPreferences("sp_ads_picture", Context.MODE_PRIVATE);
					long lastClearTime = sp.getLong("last_clear_time", 0);
					String existPictureString = sp.getString("picture_list_string", "");
					if (Tools.checkStringValid(existPictureString)) {
						String[] existPictureList = existPictureString.split(",");
						List<String> exsitList = new ArrayList<String>();
						exsitList = Arrays.asList(existPictureList);
						long now = System.currentTimeMillis();
						// Integer division truncates to whole days, so 3.9 days gives 3 and is
						// skipped while 4 days runs; a stored time of 0 always passes.
						if ((now - lastClearTime) / 1000 / 60 / 60 / 24 > 3) {
							String dirPath = Tools.getTmpFilePath(context) + "ImageInfo/";
							File file = new File(dirPath);
							if (file.exists() && file.isDirectory()) {
								File[] files = file.listFiles();
								//超过15张贴图时才清理
								if (files != null && files.length > 15) {
									boolean clearFlag = false;
									for (int index = 0; index < files.length; index++) {
										File delFile = files[index];
										// Compares the name up to its last dot, so "abc.jpg" is
										// kept when the list holds "abc".
										if (!exsitList.contains(delFile.getName().subSequence(0, delFile.getName().lastIndexOf(".")))) {
											L.d("ClearBitmapUtil", "clear ads image:" + delFile.getName());
											delFile.delete();
											// The clear time is stored only when a file is
											// actually deleted, so a pass that removes nothing is
											// tried again on the next call.
											if (!clearFlag) {
												clearFlag = true;
												sp.edit().putLong("last_clear_time", now).commit();
											}
										}
									}
									L.d("ClearBitmapUtil", "清理多余广告图共用时间:" + (System.currentTimeMillis() - now));
								}
							}
						}
					}
				} catch (Exception e) {
					L.d("ClearBitmapUtil", "清理多余广告图片时异常", e);
				}
			}
		}.start();
	}
	
	/**
	 * 广告图片列表存入sp
	 */
	public static void saveAdsPictureListString(Context context, List<Map<String, Object>> newList) {
		try { 
			SharedPreferences sp = context.getSharedPreferences("sp_ads_picture", Context.MODE_PRIVATE);
			StringBuilder existPictureString = new StringBuilder();
			for (int index = 0; index < newList.size(); index++) {
				Map<String, Object> singleItem = new HashMap<String, Object>();
				singleItem = newList.get(index);
				
				// Only "photo" entries count; each name is cut at its last dot and joined with
				// commas, so "a.jpg" and "b.png" give "a,b".
				if ("photo".equalsIgnoreCase(singleItem.get("recommend_type").toString())) {
					RecommendPhoto singlePhoto = (RecommendPhoto) singleItem.get("recommend_data");
					if (existPictureString.length() == 0) {
						existPictureString.append(singlePhoto.fileName.subSequence(0, singlePhoto.fileName.lastIndexOf(".")));
					} else {
						existPictureString.append("," + singlePhoto.fileName.subSequence(0, singlePhoto.fileName.lastIndexOf(".")));
					}
				}
			}
			L.d("ClearBitmapUtil", "picture_list_string:" + existPictureString.toString());
			// Replaces the whole stored list; an exception on any item skips this write and leaves
			// the previous list.
			sp.edit().putString("picture_list_string", existPictureString.toString()).commit();
		} catch (Exception e) {
			L.d("ClearBitmapUtil", "保存广告图列表到sp时异常", e);
		}
	}
	
}
