package com.alvivel.android.media.lrc;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.alvivel.android.media.ResourceIds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词控件：解析 LRC 歌词（"[mm:ss.xx]歌词"），当前行高亮并滚动到中间；没有歌词时显示一行提示文字。
 * 开启拖动后可以上下拖动浏览歌词，松手后回到当前行。
 */
public class LrcView extends View {
    /**
     * Minutes are 1 to 3 digits and seconds 1 or 2 digits, with an optional 1 to 3 digit fraction
     * after '.' or ':'. Tags without digits do not match, so lines that start with them produce no
     * entry.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");
    /**
     * Milliseconds after a drag ends before the view snaps back to the current line.
     */
    private static final long RESET_DELAY = 3000;

    private final List<Line> lines = new ArrayList<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor;
    private int currentColor;
    private float textSize;
    private float dividerHeight;
    private float padding;
    private long animationDuration;
    private String label;
    private Typeface currentTypeface = Typeface.DEFAULT;
    private boolean seekingEnabled;

    /**
     * Index into lines of the highlighted line. It is reset to 0 whenever the lines are replaced.
     */
    private int currentLine;
    private float offset;
    private ValueAnimator animator;
    /**
     * Set once a move passes the drag threshold. While it is set, updateTime only repaints instead
     * of scrolling.
     */
    private boolean dragging;
    private float lastY;
    private final Runnable resetRunnable = () -> {
        dragging = false;
        smoothScrollTo(currentLine);
    };

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Defaults when an attribute is absent: 16sp text, 16dp divider and padding, and a 300 ms
        // scroll animation.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.LrcView);
        textSize = a.getDimension(ResourceIds.styleable.LrcView_lrcTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        normalColor = a.getColor(ResourceIds.styleable.LrcView_lrcNormalTextColor, Color.parseColor("#99333333"));
        currentColor = a.getColor(ResourceIds.styleable.LrcView_lrcCurrentTextColor, Color.parseColor("#FF333333"));
        dividerHeight = a.getDimension(ResourceIds.styleable.LrcView_lrcDividerHeight, 16 * density);
        padding = a.getDimension(ResourceIds.styleable.LrcView_lrcPadding, 16 * density);
        animationDuration = a.getInt(ResourceIds.styleable.LrcView_lrcAnimationDuration, 300);
        label = a.getString(ResourceIds.styleable.LrcView_lrcLabel);
        a.recycle();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * @param lrc path of a lyric file, or the lyric text itself
     */
    public void loadLrc(String lrc) {
        // A string naming an existing regular file is read as a file. Any other string is parsed
        // as LRC text, and null parses to no lines.
        if (lrc != null && new File(lrc).isFile()) {
            loadLrc(new File(lrc));
        } else {
            setLines(parse(lrc));
        }
    }

    public void loadLrc(File file) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
            new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        setLines(parse(text.toString()));
    }

    public void clearLrc() {
        setLines(Collections.<Line>emptyList());
    }

    /**
     * 歌词加载失败：清空歌词，显示当前提示文字
     */
    public void showLoadFailed() {
        // With no lines, onDraw shows the label if one is set.
        clearLrc();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCurrentLineStyle(Typeface typeface) {
        currentTypeface = typeface == null ? Typeface.DEFAULT : typeface;
        invalidate();
    }

    public void setSeekingEnabled(boolean enabled) {
        seekingEnabled = enabled;
    }

    public boolean hasLrc() {
        return !lines.isEmpty();
    }

    /**
     * 按播放时间（毫秒）高亮对应的歌词行
     */
    public void updateTime(long time) {
        if (lines.isEmpty()) {
            return;
        }
        int line = findLine(time);
        // Scrolls or repaints only when the highlighted line actually changes.
        if (line != currentLine) {
            currentLine = line;
            if (!dragging) {
                smoothScrollTo(line);
            } else {
                invalidate();
            }
        }
    }

    private int findLine(long time) {
        int found = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).time <= time) {
                found = i;
            } else {
                // Stopping at the first later line relies on parse having sorted lines by time.
                break;
            }
        }
        return found;
    }

    private void setLines(List<Line> parsed) {
        // The animation and any pending reset are stopped first, so neither moves offset over the
        // new list.
        if (animator != null) {
            animator.cancel();
        }
        removeCallbacks(resetRunnable);
        dragging = false;
        lines.clear();
        lines.addAll(parsed);
        currentLine = 0;
        offset = 0;
        invalidate();
    }

    static List<Line> parse(String lrc) {
        List<Line> result = new ArrayList<>();
        if (TextUtils.isEmpty(lrc)) {
            return result;
        }
        // Splits on LF or CRLF.
        for (String raw : lrc.split("\\r?\\n")) {
            Matcher m = TIME_TAG.matcher(raw);
            List<Long> times = new ArrayList<>();
            int end = 0;
            // Only tags that follow each other from the very start of the line are read. A tag
            // later in the line ends the loop and stays in the text. A line starting with anything
            // else gets no times and is dropped.
            while (m.find() && m.start() == end) {
                long min = Long.parseLong(m.group(1));
                long sec = Long.parseLong(m.group(2));
                // The fraction is padded to milliseconds: "5" becomes 500, "12" becomes 120. For
                // example, [01:02.34] gives (60+2)*1000+340 = 62340.
                String fraction = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
                times.add((min * 60 + sec) * 1000 + Long.parseLong(fraction));
                end = m.end();
            }
            String text = raw.substring(end).trim();
            // A line with several tags, such as a repeated chorus, yields one Line per tag, all
            // sharing the same text.
            for (Long time : times) {
                result.add(new Line(time, text));
            }
        }
        // Collections.sort is stable, so lines with equal times keep their order in the file.
        Collections.sort(result, (a, b) -> Long.compare(a.time, b.time));
        return result;
    }

    private void smoothScrollTo(int line) {
        float target = offsetOf(line);
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the present offset, so a scroll that is interrupted continues smoothly from
        // where it was.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float offsetOf(int line) {
        float y = 0;
        for (int i = 0; i < line && i < lines.size(); i++) {
            y += layoutOf(i).getHeight() + dividerHeight;
        }
        if (line < lines.size()) {
            // Index 0 exists here because line is a valid index.
            y += (layoutOf(line).getHeight() - layoutOf(0).getHeight()) / 2f;
        }
        return y;
    }

    private StaticLayout layoutOf(int i) {
        Line line = lines.get(i);
        // Text width between the two paddings, kept at least 1 so a StaticLayout can be built
        // before the view has a size.
        int width = Math.max(1, (int) (getWidth() - 2 * padding));
        // The layout is cached per Line and rebuilt only when the available width changes.
        if (line.layout == null || line.layout.getWidth() != width) {
            line.layout = new StaticLayout(line.text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        }
        return line.layout;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        if (lines.isEmpty()) {
            if (!TextUtils.isEmpty(label)) {
                paint.setColor(currentColor);
                paint.setTypeface(Typeface.DEFAULT);
                // The label's layout is built on every draw because it is not cached.
                StaticLayout layout = new StaticLayout(label, paint, Math.max(1, (int) (getWidth() - 2 * padding)),
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.save();
                canvas.translate(padding, centerY - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
            return;
        }
        float y = centerY - offset - layoutOf(0).getHeight() / 2f;
        for (int i = 0; i < lines.size(); i++) {
            boolean current = i == currentLine;
            // The paint is shared by every layout, so its color and typeface are set for each line
            // just before it is drawn.
            paint.setColor(current ? currentColor : normalColor);
            paint.setTypeface(current ? currentTypeface : Typeface.DEFAULT);
            StaticLayout layout = layoutOf(i);
            // Lines fully above or below the view are skipped, but y still advances past them.
            if (y + layout.getHeight() >= 0 && y <= getHeight()) {
                canvas.save();
                canvas.translate(padding, y);
                layout.draw(canvas);
                canvas.restore();
            }
            y += layout.getHeight() + dividerHeight;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // New widths change line heights, so the offset is recomputed at once, without animation.
        offset = offsetOf(currentLine);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without seeking, or with no lines, touches get the default View handling.
        if (!seekingEnabled || lines.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(resetRunnable);
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // Movement up to 10 pixels from the down point still counts as a tap. Once
                // dragging starts, every move scrolls.
                if (dragging || Math.abs(dy) > 10) {
                    dragging = true;
                    // Moving the finger down (dy > 0) lowers offset and shows earlier lines.
                    // Offset is clamped between 0 and the offset that centers the last line.
                    offset = Math.max(0, Math.min(offsetOf(lines.size() - 1), offset - dy));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A later ACTION_DOWN removes this callback, so the snap back only happens
                    // after the user has let go for the full delay.
                    postDelayed(resetRunnable, RESET_DELAY);
                } else {
                    // A touch that never became a drag is reported as a click.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending reset and the animation so neither touches the view after it leaves
        // the window.
        removeCallbacks(resetRunnable);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * One timed lyric entry. time is in milliseconds, and layout caches the wrapped text for the
     * width last used.
     */
    static final class Line {
        final long time;
        final String text;
        StaticLayout layout;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }
}
