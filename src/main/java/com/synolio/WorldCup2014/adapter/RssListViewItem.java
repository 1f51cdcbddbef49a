package com.synolio.WorldCup2014.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolio.WorldCup2014.R;
import com.synolio.WorldCup2014.rss.RSSItem;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;

/**
 * One RSS list row. The enclosure picture is fetched in the background.
 */
public class RssListViewItem implements ItemList {
	private RSSItem rssItem;
	private ImageDownloader imgDownloader;
	private ImageView rssImageView = null;
	private Bitmap picture = null;
	private boolean isTaskRunning = false;

	public RssListViewItem(RSSItem rssItem) {
		this.rssItem = rssItem;
		// The downloader is created while rssImageView is still null. getView attaches the real
		// view before execute.
		imgDownloader = new ImageDownloader(rssImageView);
	}

	@Override
	public int getViewType() {
		return RssListAdapter.RowType.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rss_item, null);
		}

		rssImageView = (ImageView) convertView.findViewById(R.id.ivRssPicture);
		// A recycled row still shows its previous item's picture: show this item's own (none until
		// it has arrived) and mark the view as this item's.
		rssImageView.setImageBitmap(picture);
		rssImageView.setTag(this);
		TextView rssTitle = (TextView) convertView.findViewById(R.id.tvRssTitle);
		TextView rssDescription = (TextView) convertView.findViewById(R.id.tvRssDescription);
		TextView rssPubDate = (TextView) convertView.findViewById(R.id.tvRssPubDate);

		rssTitle.setText(Html.fromHtml(rssItem.getTitle()));
		rssDescription.setText(Html.fromHtml(rssItem.getDescription()));

		Date currentDate = new Date();
		// Integer division drops partial hours, so 90 minutes shows as 1. A publish date in the
		// future gives a negative number.
		long diffTimeHours = (currentDate.getTime() - rssItem.getPubDate().getTime()) / (1000 * 60 * 60);

		rssPubDate.setText(" WCP 2014   " + diffTimeHours + " Hour ago ");
		try {
			// The picture lands on the item's latest view.
			imgDownloader.setImageView(rssImageView);
			// the picture is downloaded only once per item
			if (!isTaskRunning) {
				// An AsyncTask can be executed only once, and a second execute throws
				// IllegalStateException.
				imgDownloader.execute(rssItem.getEnclosure().getUrl());
				// The flag is set only after execute succeeds. If getting the enclosure or calling
				// execute throws, the next bind tries again.
				isTaskRunning = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public String getText() {
		return rssItem.getTitle();
	}

	@Override
	public Uri getLink() {
		return rssItem.getLink();
	}


	private class ImageDownloader extends AsyncTask<Uri, Void, Bitmap> {
		private final String TAG = "RssListViewItem/ImageDownloader";
		private ImageView image;

		public ImageDownloader(ImageView image) {
			this.image = image;
		}
		
		public void setImageView(ImageView image) {
			this.image = image;
		}

		@Override
		protected Bitmap doInBackground(Uri... params) {
			Uri url = params[0];
			Bitmap bitmap = null;
			try {
				InputStream in = new URL(url.toString()).openStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// This runs on the UI thread. Nothing is set when there is no bitmap, no target view,
			// or when the view now shows another item.
			picture = result;
			if (result != null && image != null && image.getTag() == RssListViewItem.this) {
				image.setImageBitmap(result);
			}
		}
	}
}
