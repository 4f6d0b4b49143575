// Stand-in for audiowave-progressbar (rm.com.audiowave), which is published only on JitPack and so is
// not served here. A plain View: it turns raw audio bytes into bars of peak amplitude and draws them,
// the part before the progress in the wave colour and the rest of the bars faded.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float chunkWidth;
    private final float chunkSpacing;
    private byte[] rawData = new byte[0];
    private float progress;
    private int waveColor = Color.BLACK;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set is only passed on: bar width and spacing are fixed from the density
        // and the colour starts black, whereas the library reads its chunk and colour attributes
        // from the layout.
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        chunkWidth = 2f * density;
        chunkSpacing = 1f * density;
    }

    /** The audio to show, as raw bytes (e.g. 8-bit samples or a file's content). */
    public void setRawData(byte[] raw) {
        rawData = raw == null ? new byte[0] : raw.clone();
        invalidate();
    }

    /** Played part, from 0 to 100. */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public int getWaveColor() {
        return waveColor;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    /**
     * The view has no touch handling, so tapping or dragging never moves the progress, unlike the
     * library's view, which seeks on touch when touchable.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int chunks = (int) (width / (chunkWidth + chunkSpacing));
        if (chunks <= 0 || height <= 0) return;

        float[] peaks = new float[chunks];
        float max = 0f;
        for (int c = 0; c < chunks && rawData.length > 0; c++) {
            int from = (int) ((long) c * rawData.length / chunks);
            int to = Math.max(from + 1, (int) ((long) (c + 1) * rawData.length / chunks));
            for (int i = from; i < to && i < rawData.length; i++) peaks[c] = Math.max(peaks[c], Math.abs(rawData[i]));
            max = Math.max(max, peaks[c]);
        }

        int played = Math.round(chunks * progress / 100f);
        float middle = getPaddingTop() + height / 2f;
        for (int c = 0; c < chunks; c++) {
            float barHeight = Math.max(chunkWidth, max == 0f ? 0f : height * peaks[c] / max);
            float left = getPaddingLeft() + c * (chunkWidth + chunkSpacing);
            paint.setColor(waveColor);
            if (c >= played) paint.setAlpha(Color.alpha(waveColor) / 3);
            canvas.drawRect(left, middle - barHeight / 2, left + chunkWidth, middle + barHeight / 2, paint);
        }
    }
}
