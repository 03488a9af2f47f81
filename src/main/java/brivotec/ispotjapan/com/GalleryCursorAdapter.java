/*
 * Binds cursor rows to list rows: column 0 fills the id text, column 1 a "new" badge, and column 2
 * the name, prefixed with its 1-based position. Each inflated row keeps a GalleryRowHolder in its
 * tag, so recycled rows skip findViewById.
 */
package brivotec.ispotjapan.com;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * List adapter that shows the gallery rows of a cursor.
 *
 */
public class GalleryCursorAdapter extends BaseAdapter {

	public GalleryCursorAdapter(GMGallery gmGallery, Context applicationContext, Cursor cursor) {
		this.gallery = gmGallery;
		this.cursor = cursor;
		this.inflater = LayoutInflater.from(applicationContext);
	}

	final GMGallery gallery;
	private Cursor cursor;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		// The list length follows the cursor's row count, so an empty cursor gives an empty list.
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the shared cursor moved to that row, so a later move also changes what earlier
		// callers read.
		cursor.moveToPosition(position);
		return cursor;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryRowHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gmgallery_row, null);

			holder = new GalleryRowHolder(this);
			holder.visitedView = (TextView) convertView
					.findViewById(R.id.gmgallery_row_visited);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.gmgallery_row_name);
			holder.idView = (TextView) convertView
					.findViewById(R.id.gmgallery_row_id);
			convertView.setTag(holder);
		} else {
			holder = (GalleryRowHolder) convertView.getTag();
		}
		// The cursor is positioned again for every row, because getItem or other rows may have
		// moved it.
		cursor.moveToPosition(position);
		String label = cursor.getString(2);
		holder.idView.setText(cursor.getString(0));
		String visitedLabel = cursor.getString(1);
		// The badge shows only for the exact labels "New!" or "Nuevo!"; any other value, including
		// null, sets it to GONE so it takes no space.
		if ("New!".equals(visitedLabel) || "Nuevo!".equals(visitedLabel)) {
			holder.visitedView.setVisibility(View.VISIBLE);
			holder.visitedView.setText(visitedLabel);
		} else {
			holder.visitedView.setVisibility(View.GONE);
		}
		// Example: position 0 with label "X" shows "1 - X".
		holder.nameView.setText(new StringBuilder(String.valueOf(position + 1))
				.append(" - ").append(label).toString());
		return convertView;
	}
}
