/*
 * Turns touches into row drags: ACTION_DOWN decides whether a drag starts, moves update mDragY and
 * redraw, and up or cancel ends the drag and reports one removal or drop. mStartPosition and
 * mDragPointOffset are set at the start and used until the end, and dispatchDraw paints the
 * snapshot over the rows while mDragBitmap is set.
 */
package com.torlelor.trafficam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows are dragged by their handle (ImageView01). A picture of the dragged row
 * follows the finger; on release the row is dropped on the row under the finger, or removed when
 * released past three quarters of the list's width. Other touches are the ListView's own.
 */
public class DragNDropListView extends ListView {

	boolean mDragMode;

	int mStartPosition;
	int mDragPointOffset; // finger's distance from the dragged row's top
	int mDragY;
	Bitmap mDragBitmap;

	DropListener mDropListener;
	RemoveListener mRemoveListener;
	DragListener mDragListener;

	public DragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	public void setRemoveListener(RemoveListener l) {
		mRemoveListener = l;
	}

	public void setDragListener(DragListener l) {
		mDragListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();

		if (action == MotionEvent.ACTION_DOWN) {
			mStartPosition = pointToPosition(x, y);
			// A down outside every row, or right of the handle, leaves drag mode off, so the whole
			// gesture goes to ListView.
			mDragMode = mStartPosition != INVALID_POSITION && onHandle(x, y);
		}

		if (!mDragMode) {
			return super.onTouchEvent(ev);
		}

		switch (action) {
			case MotionEvent.ACTION_DOWN :
				startDrag(y);
				break;
			case MotionEvent.ACTION_MOVE :
				drag(x, y);
				break;
			case MotionEvent.ACTION_CANCEL :
			case MotionEvent.ACTION_UP :
			default :
				mDragMode = false;
				int endPosition = pointToPosition(x, y);
				stopDrag();
				// Removal is checked first. On a 400-pixel-wide list, a release at x above 300
				// removes the start row whatever is under the finger; a release off every row
				// drops nothing.
				if (x > getWidth() * 3 / 4) {
					if (mRemoveListener != null) {
						mRemoveListener.onRemove(mStartPosition);
					}
				} else if (mDropListener != null && endPosition != INVALID_POSITION) {
					mDropListener.onDrop(mStartPosition, endPosition);
				}
				break;
		}
		return true;
	}

	/**
	 * True when (x, y) lies on the handle of the row under it.
	 */
	private boolean onHandle(int x, int y) {
		View handle = draggedRow().findViewById(R.id.ImageView01);
		return handle != null && x < handle.getRight();
	}

	/** The row view of the item at mStartPosition. */
	private View draggedRow() {
		// getChildAt counts only the visible rows, so the position is made relative: start
		// position 7 with 5 first visible gives child 2.
		return getChildAt(mStartPosition - getFirstVisiblePosition());
	}

	private void startDrag(int y) {
		View item = draggedRow();
		mDragPointOffset = y - item.getTop();

		// The picture is taken before the listener restyles or hides the row.
		mDragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(),
				Bitmap.Config.ARGB_8888);
		item.draw(new Canvas(mDragBitmap));

		if (mDragListener != null) {
			mDragListener.onStartDrag(item);
		}
		drag(0, y);
	}

	private void drag(int x, int y) {
		mDragY = y;
		invalidate();
		if (mDragListener != null) {
			mDragListener.onDrag(x, y, this);
		}
	}

	private void stopDrag() {
		mDragBitmap = null;
		invalidate();
		if (mDragListener != null) {
			// The row is looked up again here, so the listener gets whichever view shows
			// mStartPosition now.
			mDragListener.onStopDrag(draggedRow());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDragBitmap != null) {
			// Drawn after the rows so it covers them, at the left edge, with the finger kept at
			// the same offset from the picture's top.
			canvas.drawBitmap(mDragBitmap, 0, mDragY - mDragPointOffset, null);
		}
	}

}
