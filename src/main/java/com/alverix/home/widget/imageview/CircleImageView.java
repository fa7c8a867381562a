package com.alverix.home.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image centre-cropped into the largest circle that fits inside the
 * padding. Drawables that are not bitmaps (such as Glide's) are first drawn into a bitmap.
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private Bitmap bitmap;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The cached bitmap copies the old drawable. Dropping it makes the next draw copy the new
        // one.
        bitmap = null;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Drops the copy of the old image, as setImageDrawable does.
        bitmap = null;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // Drops the copy of the old image, as setImageDrawable does.
        bitmap = null;
    }

    /**
     * An animated drawable, such as a cross-fade, reports each new frame here; the next draw copies
     * that frame.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        bitmap = null;
        super.invalidateDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only the circle is drawn. With no bitmap, no image
        // appears at all.
        Bitmap source = getBitmap();
        if (source == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, a 120 by 80 area inside the padding gives a radius of 40, centred in that
        // area.
        float radius = Math.min(width, height) / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;

        // Scales the bitmap so its shorter side spans the diameter, then centres it on the circle.
        float scale = Math.max(2 * radius / source.getWidth(), 2 * radius / source.getHeight());
        // For example, a 200 by 100 bitmap with radius 40 gives scale max(0.4, 0.8) = 0.8, which
        // is 160 by 80. The 80 px side spans the diameter.
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(centerX - source.getWidth() * scale / 2f, centerY - source.getHeight() * scale / 2f);
        // CLAMP repeats edge pixels outside the bitmap. At this scale the scaled bitmap covers the
        // whole circle.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used directly and never stored in the field.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap == null) {
            // Drawables without their own size (such as a colour) are drawn at the view's size.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            // Before layout, a drawable without its own size has no area to draw into, so onDraw
            // skips the frame.
            if (w <= 0 || h <= 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
