/*
 * Turns vertical touches on an image into a value from 0 to 1, which callers poll as a percentage
 * along with a touched flag. The slider is moved by reweighting the two spacer views around it in
 * their LinearLayout.
 */
package de.misanor.rtrmobile;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CRMSlider implements View.OnTouchListener {
	private ImageView scale;
	private View spcA, spcB;
	float value = 0.5F;
	boolean touched;
	
	public CRMSlider(ImageView view, View spca, View spcb) {
		super();
		if ((view == null) || (spca == null) || (spcb == null)) return;
		this.scale = view;
		this.spcA = spca;
		this.spcB = spcb;
		this.touched = false;
		scale.setOnTouchListener(this);
	}
	
	public int getValue() {
		return Math.round(value * 100);
	}
	
	public boolean getTouched() {
		return touched;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			touched = false;
		} else {
			touched = true;
			if (v != scale) return false;
			int y = v.getHeight();
			if (event.getPointerCount() < 1) return false;
			float ty = event.getY();
			// Mid-height maps to 0.5: with height 100 and y 50, (1 - 0.5 - 0.08) / 0.84 = 0.5; the
			// outer 8 percent clamps to 1 or 0.
			value = ( 1 - ty / y - 0.08F) / 0.84F;
			if (value > 1) value = 1;
			if (value < 0) value = 0;
			// Both weights sum to 85, so only their ratio moves the slider.
			float wa = 85 * (1 - value);
			float wb = 85 * value;
			spcA.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, wa));
			spcB.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, wb));
			return true;
		}
		return true;
	}
}
