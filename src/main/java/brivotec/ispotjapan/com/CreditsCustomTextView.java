/*
 * TextView that draws its own text as a two-column credits list. The text is split at newlines
 * once, at construction. Lines starting with '-' are drawn in the asset font, placed so they end
 * at a fixed width; the other lines are drawn left-aligned in bold default type. onDraw walks a
 * per-line flag array to interleave the two lists, and onMeasure uses the height worked out from
 * the line count.
 */
package brivotec.ispotjapan.com;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.StringTokenizer;

public class CreditsCustomTextView extends TextView {
	/**
	 * One entry per line, true where the line belongs to the right column; onDraw uses it to
	 * choose which list to draw from.
	 */
	private boolean[] rightFlags;
	private String[] leftTexts;
	private String[] rightTexts;
	/**
	 * Left x of each right-column entry, chosen so the text's right edge lands at paddingLeft +
	 * width.
	 */
	private int[] rightX;
	private int totalHeight;
	private Paint leftPaint;
	private Paint rightPaint;
	/**
	 * These dimensions are static, so every instance shares the values most recently loaded.
	 */
	private static float width;
	private static float textSize;
	private static float lineSpace;
	private static int textColor = Color.WHITE;

	/**
	 * A special TextView used in the credit page.
	 */
	public CreditsCustomTextView(Context context) {
		super(context);
		init(context);
	}

	public CreditsCustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CreditsCustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Method is called by the other constructors to initialize necessary variables.
	 */
	private void init(Context context) {
		Resources r = context.getApplicationContext().getResources();
		CreditsCustomTextView.textSize = r.getDimension(R.dimen.creditsTextSize);
		CreditsCustomTextView.width = r.getDimension(R.dimen.creditsWidth);
		CreditsCustomTextView.lineSpace = r.getDimension(R.dimen.creditsLineSpace);
		
		leftPaint = new Paint();
		leftPaint.setAntiAlias(true);
		leftPaint.setTextSize(CreditsCustomTextView.textSize);
		leftPaint.setColor(CreditsCustomTextView.textColor);
		leftPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		leftPaint.setTextAlign(Align.LEFT);

		rightPaint = new Paint();
		rightPaint.setAntiAlias(true);
		rightPaint.setTextSize(CreditsCustomTextView.textSize);
		rightPaint.setColor(CreditsCustomTextView.textColor);
		rightPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		rightPaint.setTextAlign(Align.LEFT);
		// Replaces the bold typeface set above, so the right column uses only the asset font.
		rightPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/FONTSHUI.TTF"));

		// getText here holds the text given at inflation; text set later is not split again.
		splitLines(getText());
	}

	private void splitLines(CharSequence text) {
		final String DELIMITER = "\n";
		// Runs of newlines give no empty tokens, so blank lines are skipped and do not add to the
		// height.
		StringTokenizer tokenizer = new StringTokenizer(text.toString(), DELIMITER);
		int lines = tokenizer.countTokens();
		leftTexts = new String[lines];
		rightTexts = new String[lines];
		rightFlags = new boolean[lines];
		rightX = new int[lines];

		for (int i = 0, l = 0, r = 0; tokenizer.hasMoreTokens(); ++i) {
			String token = tokenizer.nextToken();
			token = token.trim();
			if (token.charAt(0) == '-') {
				rightTexts[r] = token.substring(1); // Trim the dash.
				// Example: paddingLeft 10, width 300 and text 120 wide give x = (int)190.5 = 190,
				// so the text ends at 310.
				rightX[r] = (int) (getPaddingLeft() + width - rightPaint.measureText(rightTexts[r]) + 0.5F);
				rightFlags[i] = true;
				++r;
			} else {
				leftTexts[l++] = token;
			}
		}

		// Adding 0.5 before the cast rounds the height; for example, 7 lines at 24.5 give
		// (int)172.0 = 172.
		totalHeight = (int) (lines * lineSpace + 0.5F);
		setHeight(totalHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (rightFlags == null) {
			return;
		}

		// ascent is negative, so subtracting it puts the first baseline one ascent below the top
		// padding.
		int l = getPaddingLeft(), y0 = (int) (getPaddingTop() - leftPaint.ascent() + 0.5F);

		int y = 0, leftIndex = 0, rightIndex = 0;
		for (int i = 0; i < rightFlags.length; i++) {
			if (rightFlags[i]) {
				canvas.drawText(rightTexts[rightIndex], rightX[rightIndex], y0 + y, rightPaint);
				rightIndex++;
			} else {
				canvas.drawText(leftTexts[leftIndex], l, y0 + y, leftPaint);
				leftIndex++;
			}
			// y is an int, so each addition truncates; with lineSpace 24.5, y goes 0, 24, 48, 72.
			y += lineSpace;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is replaced by totalHeight.
		super.onMeasure(widthMeasureSpec, totalHeight);
	}
}
