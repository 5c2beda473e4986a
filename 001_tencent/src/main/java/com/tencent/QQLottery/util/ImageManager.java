/*
 * Loads images by URL through a layered lookup and builds composite share pictures. A lookup first
 * checks the process-wide LruCache in BConstants.adsBitmapCache, then a bundled drawable named
 * after the URL, then a disk file named by the MD5 hex of the URL. Only if all of those miss does
 * it download over HTTP, and it writes the result to disk and to memory so later lookups stop
 * earlier. FetchImageTask runs that lookup for an ImageView and reports the source through a
 * Handler, while obtainBitmap runs it directly for the caller. Disk writes and creation of the
 * memory cache lock on the class, because every instance shares them.
 */
package com.tencent.QQLottery.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.cdk.AndroidHttpClient;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.PicUtil;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.qqlotteryttjc.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.ByteArrayBuffer;

public class ImageManager {
	/**
	 * Log tag used by the periodic cache clean-up.
	 */
	public static final String TAG = "Global.ImageManager";

	/**
	 * Value put in the Handler message's arg1 when the bitmap came from memory, a bundled drawable
	 * or the disk cache.
	 */
	public final static int LOCAL_CACHE = 1;
	/**
	 * Value put in arg1 when the lookup had to download; the message carries it even when the
	 * download produced no bitmap.
	 */
	public final static int NET_CACHE = 2;

	/**
	 * Used for drawable lookups and passed to the HTTP client.
	 */
	Context context;
	/**
	 * Shared by every decode in this class, so changing it alters the memory use of cached and
	 * downloaded images alike.
	 */
	private BitmapFactory.Options decodeOptions;
	/**
	 * Disk cache directory; each entry is named by the MD5 hex of its URL.
	 */
	private File cacheDir;


	/**
	 * When non-null, every later download by this instance is cropped to its width and height
	 * before caching, not just the next one.
	 */
	private DisplayOptions displayOptions;
	public void setDisplayOption(DisplayOptions displayOptions) {
		this.displayOptions = displayOptions;
	}
	
	/**
	 * 
	 * @param url
	 * @param handler 消息接收者
	 * @param imageView　显示的View
	 * @param flag　是否为背景图片
	 */
	public void fetchBitmapFromGet(String url, Handler handler, ImageView imageView,boolean flag) {
		// flag true fills the view's background, otherwise its image; no rounding and no plugin
		// resource lookup.
		new FetchImageTask(url, handler,imageView,flag).execute();
	}
	
	/**
	 * As above, with optional rounding of the bitmap before it is shown.
	 */
	public void fetchBitmapFromGet(String url, Handler handler, ImageView imageView,boolean flag,boolean round) {
		new FetchImageTask(url, handler,imageView,flag,round).execute();
	}
	
	/**
	 * fromPlugin makes the drawable step resolve the name through PluginUtils instead of this
	 * package's resources.
	 */
	public void fetchBitmapFromGet(String url, Handler handler, ImageView imageView,boolean flag,boolean round,boolean fromPlugin) {
		new FetchImageTask(url, handler,imageView,flag,round,fromPlugin).execute();
	}



    /**
     * 按目标宽高比裁剪图片，保留中间部分
     *
     * @param origin 原图
     * @param width  目标宽度
     * @param height 目标高度
     * @return 新的bitmap
     */
    public static Bitmap getFitSizeBitmap(Bitmap origin, int width, int height){
        // Crops the centre to the target aspect ratio without resizing. Negative sizes return the
        // origin unchanged, and so does a ratio within 10 percent of the target.
        Bitmap newBM = origin;
        try {
            if(width < 0 || height < 0)
                return newBM;

	        if(origin == null)
	            return null;
	
	        int ow = origin.getWidth();
	        int oh = origin.getHeight();
	
	        float scale = 1.0f;
	
	        // Example: a 100x100 target gives dr 1.0, and a 300x200 origin gives wmh 1.5; since
	        // 1.5 / 1.0 is above 1.1, the left and right edges are trimmed.
	        double dr = width*1.0/height;
	        double wmh = ow*1.0/oh;
	        if(wmh/dr > 1.1){
	            //权重偏大时，对图片进行左右 剪切 保留中间
	            int nw = (int) (oh * dr);
	            // For that example nw is 200 and the x offset is (300 - 200) / 2 = 50, so the new
	            // bitmap takes columns 50 to 249, 200x200.
	            newBM = Bitmap.createBitmap(origin, (int)((ow - oh * dr)/2.0), 0, nw,  oh);
	            scale = (float)(width*1.0/newBM.getWidth()) ;
	        }
	        else if (wmh/dr < 0.9) {
	            //权重偏小时，对图片进行上下 剪切 保留中间
	            int nh = (int) (ow/dr);
	            // Mirror case: a 200x300 origin against a square target gives wmh about 0.67, nh
	            // 200 and a y offset of 50.
	            newBM = Bitmap.createBitmap(origin, 0, (int)((oh - ow / dr)/2.0), ow,  nh);
	            scale = (float)(width*1.0/newBM.getWidth()) ;
	        }else {
	        	//不裁剪，直接返回原图
	            newBM = origin;
	            return newBM;
	        }
	        // After a crop the origin is recycled, so callers must not use the bitmap they passed
	        // in once a different one comes back.
	        if( origin != null && !origin.equals(newBM) && !origin.isRecycled()){
                origin.recycle();
	            //将原bitmap释放
                origin = null;
            }
        }catch (Exception e){

        }
        return newBM;
    }
	
	/**
	 * Looks an image up without the network and returns null when memory, drawable resources and
	 * disk all miss.
	 */
	private Bitmap loadBitmap(String url, boolean fromPlugin) {
		Bitmap bitmap = null;
		if (url != null && BConstants.adsBitmapCache != null && BConstants.adsBitmapCache.get(url) != null) {
			bitmap = BConstants.adsBitmapCache.get(url);
		}
		// A recycled bitmap in the memory cache counts as a miss; the reloaded copy replaces it.
		if (bitmap == null || bitmap.isRecycled()) {
			try {
				if (!TextUtils.isEmpty(url)) {
					// The URL is reduced to a name and tried as a drawable first, so bundled
					// images can stand in for remote ones; a missing resource leaves bitmap null,
					// either from the decode or through the swallowed exception.
					String fileName = Utils.getFileNameWithoutExtension(url);
					int resId = 0;
					if (fromPlugin) {
						resId = PluginUtils.getRealId(context, fileName, "drawable");
					} else {
						resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
					}
					bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
				}
			} catch (Exception e) {
			}
			if (bitmap != null) {
				cacheBitmap(url, bitmap);
			} else {
				// Disk step, reached only when the resource step produced nothing.
				File cacheFile = null;
				if (cacheDir != null) {
					String key = md5Hex(url);
					cacheFile = new File(cacheDir.getAbsolutePath() + File.separator + key);
					// A file of 10 bytes or fewer counts as absent, and that includes a missing
					// file, whose length reads as 0.
					if (cacheFile.length() <= 10) {
						cacheFile = null;
					}
				}
				if (cacheFile != null) {
					try {
						byte[] bytes = readFileBytes(cacheFile);
						if (bytes != null && bytes.length != 0) {
							try {
								bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
								cacheBitmap(url, bitmap);
							} catch (OutOfMemoryError e1) {
								if (bitmap != null && !bitmap.isRecycled()) {
									bitmap.recycle();
									bitmap = null;
								}
							} catch (Exception e) {
							}
						}
					} catch (Exception e) {
					}
				}
			}
		}
		
		return bitmap;
	}

	/**
	 * GETs the URL and returns the decoded bitmap, or null on a request failure, a status other
	 * than 200 or a decode error; the client and request are released on every path.
	 */
	private Bitmap downloadBitmap(Context context, String url) {
		Bitmap bitmap = null;
		AndroidHttpClient androidHttpClient = AndroidHttpClient
				.newInstance(context);
		HttpGet httpGet = null;
		HttpResponse httpResponse;
		try {
			httpGet = new HttpGet(url);
			httpResponse = com.tencent.cdk.BaseAccessor.doRequest(context, androidHttpClient, httpGet);
		} catch (Exception e) {
			com.tencent.cdk.BaseAccessor.closeHttpResource(httpGet, androidHttpClient);
			return bitmap;
		}
		StatusLine statusLine = httpResponse.getStatusLine();
		try {
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				// Without display options the raw body is cached as received; with them the
				// cropped image is cached instead, re-encoded as PNG.
				if (displayOptions == null) {
					byte[] bytes = readAndCacheBytes(inputStream, url, httpResponse.getEntity().getContentEncoding());
					if (bytes != null && bytes.length > 0) {
						bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
					}
				} else {
					bitmap = decodeAndCacheBitmap(inputStream, url, httpResponse.getEntity().getContentEncoding(),
							displayOptions);
				}
				// Also stores the result in memory; cacheBitmap ignores a null bitmap.
				cacheBitmap(url, bitmap);
			}
		}catch (Exception e) {
		} finally {
			com.tencent.cdk.BaseAccessor.closeHttpResource(httpGet, androidHttpClient);
		}
		return bitmap;
	}

	/**
	 * Reads the whole body, writes it to the disk cache and returns it; a failed write still
	 * returns the bytes, and a failed read returns null.
	 */
	private byte[] readAndCacheBytes(InputStream inputStream, String url, Header header) {
		byte[] bytes = null;
		try {
			bytes = readStreamBytes(inputStream, header);
			if (bytes != null && bytes.length > 0) {
				// Locking on the class keeps writes from concurrent tasks and instances to the
				// shared directory from interleaving.
				synchronized (ImageManager.class) {
					try {
						File cacheFile = getCacheFile(cacheDir, url);
						writeBytesToFile(bytes, cacheFile);
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
		return bytes;
	}

	/**
	 * Decodes the body, crops it and stores the cropped PNG, so a later disk hit in loadBitmap
	 * already has the target shape. Unlike readAndCacheBytes, read errors here propagate to the
	 * caller.
	 */
	private Bitmap decodeAndCacheBitmap(InputStream inputStream, String url,
			Header header, DisplayOptions displayOptions) throws IOException {
		Bitmap bitmap = null;
		byte[] bytes = readStreamBytes(inputStream, header);
		if (bytes != null && bytes.length > 0) {
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
					decodeOptions);
			if (displayOptions != null) {
				int width = displayOptions.width;
				int height = displayOptions.height;
				bitmap = getFitSizeBitmap(bitmap,width,height);
				// Replaces the bytes with the cropped image's PNG; without this the disk file
				// would hold the uncropped download.
				bytes = bitmap2Bytes(bitmap);
			}
			synchronized (ImageManager.class) {
				try {
					File cacheFile = getCacheFile(cacheDir, url);
					writeBytesToFile(bytes, cacheFile);
				} catch (Exception e) {
				}
			}
		}
		return bitmap;

	}
	/**
	 * Builds the same name that loadBitmap looks for, so an entry written here is found by that
	 * lookup.
	 */
	private static File getCacheFile(File cacheDir, String url) {
		File cacheFile = null;
		try {
			String key = md5Hex(url);
			cacheFile = new File(cacheDir, key);
		} catch (Exception e) {
		}
		return cacheFile;
	}

	/**
	 * Reads the whole file into memory in 4 KB reads into a buffer that starts at 30 KB and grows;
	 * the stream is closed even when reading fails.
	 */
	private static byte[] readFileBytes(File file) throws IOException {
		ByteArrayBuffer byteArrayBuffer = null;
		BufferedInputStream bufferedInputStream = null;
		try {
			byteArrayBuffer = new ByteArrayBuffer(30 * 1024);
			bufferedInputStream = new BufferedInputStream(new FileInputStream(
					file));
			byte[] buffer = new byte[4 * 1024];
			int count = -1;
			while ((count = bufferedInputStream.read(buffer)) != -1)
				byteArrayBuffer.append(buffer, 0, count);
			return byteArrayBuffer.toByteArray();
		} finally {
			try {
				if (bufferedInputStream != null)
					bufferedInputStream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Creates or overwrites the file; failures are swallowed, so callers cannot tell whether the
	 * entry was written.
	 */
	private static void writeBytesToFile(byte[] bytes, File file) {
		BufferedOutputStream bufferedOutputStream = null;
		try {
			bufferedOutputStream = new BufferedOutputStream(
					new FileOutputStream(file));
			bufferedOutputStream.write(bytes);
			bufferedOutputStream.flush();
		} catch (Exception e) {
		} finally {
			try {
				if (bufferedOutputStream != null)
					bufferedOutputStream.close();
			} catch (IOException e) {
			}
		}

	}

    /**
     * Encodes as PNG, a lossless format for which the quality argument has no effect.
     */
    public byte[] bitmap2Bytes(Bitmap bm){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
	
	/**
	 * Returns the MD5 of the URL's UTF-8 bytes as lowercase hex, two characters per byte, 32 in
	 * all.
	 */
	private static String md5Hex(String url) {
		String md5 = "";
		try {
			byte[] bytes = url.getBytes("UTF-8");
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(bytes);
			byte[] bytes1 = messageDigest.digest();
			StringBuilder stringBuilder = new StringBuilder();
			for (byte b : bytes1) {
				String hex = Integer.toHexString(0xFF & b);
				// Pads single-digit values: a byte of 0x0A gives "a" from toHexString and is
				// written as "0a".
				if (hex.length() == 1) {
					stringBuilder.append('0');
				}
				stringBuilder.append(hex).append("");
			}
			md5 = stringBuilder.toString();
		} catch (Exception e) {
		}
		return md5;
	}

	/**
	 * Reads the stream to its end and closes it, unzipping first when the Content-Encoding header
	 * lists gzip; a null stream gives null.
	 */
	private static byte[] readStreamBytes(InputStream inputStream, Header header) throws IOException {
		byte[] bytes = null;
		BufferedInputStream bufferedInputStream;
		InputStream stream = null;
		GZIPInputStream gzipInputStream = null;
		if (inputStream == null) {
			return bytes;
		}
		if (header != null) {
			HeaderElement[] headerElements = header.getElements();
			for (int i = 0; i < headerElements.length; i++) {
				if (headerElements[i].getName().equalsIgnoreCase("gzip")) {
					gzipInputStream = new GZIPInputStream(inputStream);
				}
			}
		}
		if (gzipInputStream != null) {
			stream = gzipInputStream;
		} else {
			stream = inputStream;
		}
		// Closing this buffer closes the whole chain, the gzip stream included, whether reading
		// ends or fails.
		bufferedInputStream = new BufferedInputStream(stream);
		ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(20 * 1024);
		byte[] buffer = new byte[20 * 1024];
		int count = -1;
		try {
			while ((count = bufferedInputStream.read(buffer)) != -1) {
				byteArrayBuffer.append(buffer, 0, count);
			}
		} finally {
			if (bufferedInputStream != null) {
				bufferedInputStream.close();
			}
		}
		bytes = byteArrayBuffer.toByteArray();
		return bytes;
	}

	/**
	 * Adds the bitmap to the process-wide memory cache, creating the cache on first use; a null
	 * url or bitmap is ignored.
	 */
	private void cacheBitmap(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			synchronized (ImageManager.class) {
			if (BConstants.adsBitmapCache == null) {
				// The limit is one eighth of the maximum heap in bytes, for example 8 MB for a 64
				// MB heap; that works because sizeOf below counts entries in bytes.
				int maxMemory = (int) Runtime.getRuntime().maxMemory();
				int cacheSize = maxMemory / 8;
				BConstants.adsBitmapCache = new LruCache<String, Bitmap>(cacheSize) {
					@Override
					protected int sizeOf(String key, Bitmap bitmap) {
						// Pixel bytes are row stride times height, so a bitmap 50 rows high with a
						// 200-byte stride counts 10,000.
						return bitmap.getRowBytes() * bitmap.getHeight();
					}
				};
			}
			BConstants.adsBitmapCache.put(url, bitmap);
			}
		}
	}
	
	
    /**
     * Deletes cache files older than the interval, at most once per interval, and returns true
     * only when files were deleted.
     */
    public static final boolean clearImageCachePeriodic(Context context) {
    	boolean isClear = false;
    	final long currentTime = System.currentTimeMillis();
	    // A missing record reads as -1, which fails the lastDeleteTime > 0 test, so the first call
	    // always scans.
	    long lastDeleteTime = SharedPreferencesTools.getLong("image_clear_up_last_modified", -1, context);
	    // 距上次清理不足15天则跳过
	    if (lastDeleteTime > 0 && currentTime - lastDeleteTime < 1296000000L) {
	    	isClear = false;
	    	L.i(TAG,"-------------------- Skip Image Clear Up Periodic --------------------");
	    }else{
	    	L.w(TAG,"-------------------- Entry Image Clear Up Periodic --------------------");
	    	String imagePath = com.tencent.cdk.business.Tools.getCacheImagePath(context);
	    	File imageDir = new File(imagePath);
	    	if(!imageDir.exists()){
	    		L.w(TAG,"-------------------- Not found image cache dir.");
	    	}else{
	    		// Applies the same millisecond threshold as the skip test to each file's
	    		// modification time.
	    		File[] files = imageDir.listFiles(new FileFilter() {
				    @Override
				    public final boolean accept(File file) {
				        long lastModified = file.lastModified();
				        return currentTime - lastModified > 1296000000L;
				    }
				});
	    		
	    		if(files == null || files.length == 0){
	    			L.w(TAG,"-------------------- Not found image cache file.");
	    		}else{
	    			for (File file : files) {
	    				file.delete();
					}
	    			
		    		L.i(TAG,"-------------------- Image cache clear up finished.");
		    		
		    		// The time is stored only after a deletion, so a missing directory or a scan
		    		// with no old files records nothing and the next call scans again.
		    		isClear = true;
		    		SharedPreferencesTools.putLong("image_clear_up_last_modified", currentTime, context);//记录删除的时间
	    		}
	    	}
	    }
	    return isClear;
    }
    	
    /**
     * Stacks the non-null bitmaps top to bottom, left-aligned, on a canvas as wide as the first of
     * them and as tall as all together, then shrinks it to 60 percent per side. The inputs and the
     * full-size canvas bitmap are recycled, so callers must not reuse them.
     */
    @SuppressLint("NewApi")
	private static Bitmap stitchBitmaps(ArrayList<Bitmap> bitmaps) {
        Bitmap comp = null;
        if (bitmaps != null) {
            int width = 0;
            int height = 0;
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    if (width <= 0) {
                        width = bitmap.getWidth();
                    }
                    height += bitmap.getHeight();
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            int left = 0, top = 0;
            for (Bitmap tmp : bitmaps) {
                if (tmp != null) {
                    canvas.drawBitmap(tmp, left, top, null);
                    top += tmp.getHeight();
                }
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            recycleBitmaps(bitmaps);
            // Example: inputs of 960x400 and 960x600 make a 960x1000 canvas and a 576x600 result.
            comp = ThumbnailUtils.extractThumbnail(bitmap, (int) (bitmap.getWidth() * 0.6), (int) (bitmap.getHeight() * 0.6));
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return comp;
	}

	/**
	 * Recycles each non-null bitmap not already recycled; the caller's list keeps its entries.
	 */
	private static void recycleBitmaps(ArrayList<Bitmap> bitmaps) {
		for (Bitmap bitmap : bitmaps) {
			if (bitmap != null) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
		bitmaps = null;
	}

	/**
	 * Stacks a QR code chosen by app type and type above each drawable view scaled to the QR
	 * width, and saves the result as share_shot_view.png. rootPath is joined without a separator,
	 * so it must end with one. The bitmap is returned whether or not saving succeeded.
	 */
	@SuppressLint("NewApi")
	public static Bitmap mixtureSharePicture(Context context, int type, String rootPath, View... views) {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		Bitmap qrcodeBitmap = null;
		// Types 1 to 3 pick a QR drawable from the host resources; any other type adds no QR code
		// and leaves width at 0.
		if (AppData.App_Type == 0) {
			switch (type) {
                case 1:
                	qrcodeBitmap = ((BitmapDrawable)PluginUtils.getDrawableFromResInHost(context, R.drawable.ttjc_qrcode_1)).getBitmap();
                    break;
                case 2:
                	qrcodeBitmap = ((BitmapDrawable)PluginUtils.getDrawableFromResInHost(context, R.drawable.ttjc_qrcode_2)).getBitmap();
                    break;
                case 3:
                	qrcodeBitmap = ((BitmapDrawable)PluginUtils.getDrawableFromResInHost(context, R.drawable.ttjc_qrcode_3)).getBitmap();
                    break;
                default:
                    break;
            }
		}else{
			switch (type) {
            case 1:
                qrcodeBitmap = ((BitmapDrawable)PluginUtils.getDrawableFromResInHost(context, R.drawable.main_qrcode_1)).getBitmap();
                break;
            case 2:
                qrcodeBitmap = ((BitmapDrawable)PluginUtils.getDrawableFromResInHost(context, R.drawable.main_qrcode_2)).getBitmap();
                break;
            case 3:
                qrcodeBitmap = ((BitmapDrawable)PluginUtils.getDrawableFromResInHost(context, R.drawable.main_qrcode_3)).getBitmap();
                break;
            default:
                break;
			}
		}
		int width = 0;
		if (qrcodeBitmap != null) {
			width = qrcodeBitmap.getWidth();
			// A QR code wider than 960 pixels is scaled down with its aspect ratio kept, so
			// 1200x1500 becomes 960x1200.
			if (width > 960) {
				width = 960;
				bitmaps.add(ThumbnailUtils.extractThumbnail(qrcodeBitmap, width, (int)(qrcodeBitmap.getHeight() * (width / (double)qrcodeBitmap.getWidth()))));
				qrcodeBitmap.recycle();
			} else {
				bitmaps.add(qrcodeBitmap);
			}
		}
        int height;
        // Views with zero width or height, such as ones not yet laid out, are skipped.
        for (View view : views) {
            if (view != null && view.getWidth()>0 && view.getHeight()>0) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                if (bitmap != null) {
                    // Keeps each view's aspect ratio at the QR width: a 480x800 view at a width of
                    // 960 becomes 960x1600.
                    height = (int) (bitmap.getHeight() * (width * 1.0 / bitmap.getWidth()));
                    bitmaps.add(ThumbnailUtils.extractThumbnail(bitmap, width, height));
                    bitmap.recycle();
                }
            }
        }
		Bitmap compBitmap = stitchBitmaps(bitmaps);
        String fileName = rootPath + "share_shot_view.png";
		boolean result = saveBitmapToFile(compBitmap, fileName);
		return compBitmap;
	}
	
    /**
     * Writes src as PNG to the path, overwriting it; returns false when the file cannot be opened
     * or writing fails.
     */
    private static boolean saveBitmapToFile(Bitmap src,String fileName) {
    	FileOutputStream out = null;
    	try {
    		out = new FileOutputStream(new File(fileName));
    		src.compress(Bitmap.CompressFormat.PNG, 80, out);
    		out.flush();
    		return true;
    	} catch (FileNotFoundException e) {
    		e.printStackTrace();
    		return false;
    	} catch (IOException e) {
    		e.printStackTrace();
    		return false;
    	}finally{
    		if(out != null){
    			try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
    	}
    }
	
	/**
	 * 获取桌面小部件使用的图片，非网络地址会加上 widget_ 前缀
	 * @param url
	 * @return
	 */
	public Bitmap obtainBitmapRemoteViews(String url) {
		if (TextUtils.isEmpty(url)) {
			url = "widget_default";
		}
		if(!url.startsWith(Schema.http.getTag()) && !url.startsWith(Schema.https.getTag())){
			url = "widget_" + url;
		}
		return obtainBitmap(url);
	}
	
	/**
	 * Runs the full lookup, download included, on the calling thread and returns null when every
	 * step fails.
	 */
	public Bitmap obtainBitmap(String url){
		Bitmap bitmap = loadBitmap(url, false);
		if (bitmap == null) {
			bitmap = downloadBitmap(context, url);
		}
		return bitmap;
	}
    
	/**
	 * 首先访问本地资源文件
	 * 
	 */
    private class FetchImageTask extends ThreadTask<String, Void, Bitmap> {
    	/**
    	 * One load for one view: the loading step fills mess with the source kind and bitmap, then
    	 * the delivery step shows the bitmap and sends mess. round and fromPlugin stay false for
    	 * the shorter constructors.
    	 */
    	private boolean round;
    	private boolean fromPlugin = false;

		private Handler handler;
		private Message mess;
		private ImageView imageview;
		private boolean background;
		private String url;

		public FetchImageTask(String url, Handler hd,ImageView view,boolean flag) {
			super();
			this.round = false;
			this.url = url;
			this.handler = hd;
			this.imageview = view;
			this.background = flag;
			mess = new Message();
		}
		
		public FetchImageTask(String url, Handler hd,ImageView view,boolean flag,boolean round) {
			super();
			this.round = round;
			this.url = url;
			this.handler = hd;
			this.imageview = view;
			this.background = flag;
			mess = new Message();
		}
		
		public FetchImageTask(String url, Handler hd,ImageView view,boolean flag,boolean round,boolean fromPlugin) {
			super();
			this.round = round;
			this.url = url;
			this.handler = hd;
			this.imageview = view;
			this.background = flag;
			this.fromPlugin = fromPlugin;
			mess = new Message();
		}

		/**
		 * url comes from the field, not from params; obj may be null after a failed download.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {

			Bitmap bitmap = loadBitmap(url,fromPlugin);
			if (bitmap == null) {
				bitmap = downloadBitmap(context, url);
				mess.arg1 = NET_CACHE;
				mess.obj = bitmap;
			}else{
				mess.arg1 = LOCAL_CACHE;
				mess.obj = bitmap;
			}
			return bitmap;
		}
		
		@Override
		protected void onPostExecute(Bitmap bitmap){

			try {
				// A failed load or a missing view shows nothing, but the handler is still
				// notified.
				if (bitmap != null && imageview != null) {
					
					/* 视图设置了标签时，只有标签与地址一致才显示 */
					if(imageview.getTag() != null){
						// For a tagged view the bitmap is shown only if the tag's text equals this
						// URL, so a result for a URL the view no longer carries is dropped.
						if(url.equals(imageview.getTag().toString())){
							if (background) { 
								if(round)imageview.setBackgroundDrawable(new BitmapDrawable(PicUtil.getRoundBitmap(bitmap)));
								else imageview.setBackgroundDrawable(new BitmapDrawable(bitmap));
							}else{
								if(round)imageview.setImageBitmap(PicUtil.getRoundBitmap(bitmap));
								else imageview.setImageBitmap(bitmap);
							}
						}
					}else{
						if (background) {
							if(round)imageview.setBackgroundDrawable(new BitmapDrawable(PicUtil.getRoundBitmap(bitmap)));
							else imageview.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}else{
							if(round)imageview.setImageBitmap(PicUtil.getRoundBitmap(bitmap));
							else imageview.setImageBitmap(bitmap);
						}
					}
					
				}

				// Sent after the view update, carrying the arg1 and obj set by the loading step.
				if(handler!=null && mess != null){
					handler.sendMessage(mess);
				}
				
			} catch (Exception e) {
			}

		}


	}
	

	/**
	 * URL prefixes; the shown code compares only http and https, to tell remote URLs from resource
	 * names.
	 */
	public enum Schema{
        http("http://"),
        https("https://"),
        asset("asset://"), 
        drawable("drawable://"),
        file("file://");
        private String prefix;
        
        Schema(String pre) {
		    this.prefix = pre;
		  }
        
		public final String getTag() {
			return this.prefix;  
		}
    };
	
    /**
     * Target crop size for downloads, set through setDisplayOption; the shown code reads only
     * width and height, through the package-private fields.
     */
    public static class DisplayOptions {
		int width;
		int height;
		private ImageView.ScaleType scaleType;
		private int defaultResId;
		private int loadResId;
		private int errorResId;

    	/**
    	 * Copies the builder's values, so later builder changes do not affect this instance.
    	 */
    	public DisplayOptions (Builder builder) {
			this.width = builder.width;
			this.height = builder.height;
			this.scaleType = builder.scaleType;
			this.defaultResId = builder.defaultResId;
			this.loadResId = builder.loadResId;
			this.errorResId = builder.errorResId;
		}
    	
    	/**
    	 * Values left unset stay 0, or null for scaleType; a zero height gives getFitSizeBitmap an
    	 * infinite target ratio.
    	 */
    	public static class Builder {
    		int width;
    		int height;
    		ImageView.ScaleType scaleType;
    		int defaultResId;
    		int loadResId;
    		int errorResId;

    		public Builder(){}

    		public Builder(int width, int height) {
				this.width = width;
				this.height = height;
			}

			public Builder setWidth(int width) {
				this.width = width;
				return this;
			}

			public Builder setHeight(int height) {
				this.height = height;
				return this;
			}

			public Builder setScaleType(ImageView.ScaleType scaleType) {
				this.scaleType = scaleType;
				return this;
			}

			public Builder setDefaultResId(int defaultResId) {
				this.defaultResId = defaultResId;
				return this;
			}

			public Builder setLoadResId(int loadResId) {
				this.loadResId = loadResId;
				return this;
			}

			public Builder setErrorResId(int errorResId) {
				this.errorResId = errorResId;
				return this;
			}
    	}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public ImageView.ScaleType getScaleType() {
			return scaleType;
		}

		public int getDefaultResId() {
			return defaultResId;
		}

		public int getLoadResId() {
			return loadResId;
		}

		public int getErrorResId() {
			return errorResId;
		}
    }
	
	/**
	 * Creates the disk cache directory when it is absent and prepares the decode options shared by
	 * all lookups.
	 */
	public ImageManager(Context context) {
		this.context = context;
		String cacheImageDir =  com.tencent.cdk.business.Tools.getCacheImagePath(context);
		cacheDir = new File(cacheImageDir);
		if (!(cacheDir.exists())) {
			cacheDir.mkdirs();
		}

		decodeOptions = new BitmapFactory.Options();
		// Asks for 2 bytes per pixel instead of the 4 of ARGB_8888, halving the memory of opaque
		// cached images.
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		decodeOptions.inInputShareable = true;
		decodeOptions.inPurgeable = true;
	}
}
