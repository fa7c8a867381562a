/*
 * A layout that infers the soft keyboard's height from how far the window's visible bottom edge
 * has risen above the first bottom it recorded, and tells listeners when that height changes. The
 * check runs on every global layout pass. The first pass only records a baseline. Later passes
 * notify only when the height differs from the previous pass, calling shown for a positive height
 * and hidden otherwise.
 */
package com.alverix.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.List;

public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

	/**
	 * Notified in list order; while null, the state is still tracked but no one is told.
	 */
	private List<KeyboardListener> keyboardListeners;
	private Context context;
	
	// 上一次键盘的高度
	private int lastKeyboardHeight = -1;
	// 本次键盘的高度
	private int keyboardHeight = -1;
	// 键盘未弹出时可视区域的底部位置
	protected int windowBottom = 0;   
	// 键盘已经弹出
	protected boolean keyboardShown = false;

	public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// 初始化时，注册键盘大小变化的监听事件
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// 每次键盘弹起或收回时都会分别触发事件
			public void onGlobalLayout() {
				
				Rect r = new Rect();
				
				// The context must be an Activity; any other context makes this cast throw on the
				// first layout pass.
				Activity act = ((Activity) SoftKeyboardSizeWatchLayout.this.context);
				// 获取当前界面可视部分 
				act.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				// 记录首次获得的可视区域底部
	            if (windowBottom == 0) windowBottom = r.bottom;
	            // 记录键盘的高度
	            keyboardHeight = windowBottom - r.bottom;
	            
				// Example: a baseline bottom of 1920 and a visible bottom of 1120 give a height of
				// 800 and a shown call. A return to 1920 gives 0 and a hidden call, while repeated
				// passes at 800 notify nothing.
				if(lastKeyboardHeight != -1 && keyboardHeight != lastKeyboardHeight) {
					if(keyboardHeight > 0) {
						// 键盘弹起
						keyboardShown = true;
						
						if (keyboardListeners != null)
            				for (KeyboardListener listener : keyboardListeners) 
            					listener.onKeyboardShown(keyboardHeight);
					} else {
						// 键盘收回
						keyboardShown = false;
						
						if (keyboardListeners != null)
            				for (KeyboardListener listener : keyboardListeners) 
            					listener.onKeyboardHidden();
					}
				}
				
				// Stored on every pass, including the first, so the next pass has a height to
				// compare with.
				lastKeyboardHeight = keyboardHeight;
			}
		});
	}

	/**
	 * 键盘状态监听
	 */
    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden();
    }

}
