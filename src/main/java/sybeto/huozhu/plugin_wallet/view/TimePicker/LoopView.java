package sybeto.huozhu.plugin_wallet.view.TimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text items, built on the framework's NumberPicker. The listener hears the index and
 * text of the item the wheel settles on; setting items or the position from code does not call it.
 */
public class LoopView extends NumberPicker {

    private List<String> items;
    private boolean loop = true;
    private OnItemSelectedListener listener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tap changes the value without scrolling; a drag or fling reports once it comes to rest.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    notifySelected();
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    notifySelected();
                }
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items;
        // The old labels go first: NumberPicker needs at least as many labels as values.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
        // Older NumberPickers turn wrapping back on when the range changes.
        setWrapSelectorWheel(loop);
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    public void setNotLoop() {
        loop = false;
        setWrapSelectorWheel(false);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public String getItemString() {
        return items.get(getValue());
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onItemSelected(getValue(), getItemString());
        }
    }
}
