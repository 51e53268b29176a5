package com.galvemex.mobilesdk.sharedui.dropdown;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Clickable frame that toggles a popup anchored to itself. By default the popup holds a vertical
 * RecyclerView fed by a DropDownAdapter.
 */
public class DropDownView extends FrameLayout implements DropDownBehaviour, DropDownListener {

    public interface OnItemSelected {

        void onItemSelected(int position);
    }

    private DropDownBehaviour downBehaviour;
    private RecyclerView recyclerView;
    private DropDownAdapter dropDownAdapter;
    private OnItemSelected onItemSelected;
    private DropDownListener dropDownListener;

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        //add default click listener to toggle drop down
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        //default content
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //set default content
        setContent(recyclerView);
    }

    private void toggle() {
        if (null == downBehaviour) {
            return;
        }
        if (downBehaviour.isOpen()) {
            downBehaviour.hide();
        } else {
            downBehaviour.show();
        }
    }

    /**
     * No null check is needed because init always installs a behaviour.
     */
    @Override
    public void show() {
        downBehaviour.show();
    }

    @Override
    public void hide() {
        downBehaviour.hide();
    }

    @Override
    public boolean isOpen() {
        return downBehaviour.isOpen();
    }

    /**
     * set drop down content. if not set - a recycler view will be used
     *
     * @param content view to be drop down
     */
    public void setContent(View content) {
        // Creates a fresh behaviour each time, so the overlap flag falls back to false and
        // setOverlapAnchor must be called again. Custom content leaves the default RecyclerView,
        // and any adapter set on it, out of the popup.
        downBehaviour = new DropDownBehaviourImpl(this, content, this);
    }

    /**
     * Sets an adapter for the default vertical list content.
     *
     * @param adapter drop down adapter
     */
    public final void setDropDownAdapter(DropDownAdapter adapter) {
        this.dropDownAdapter = adapter;
        // Must run before any setSelected. It creates the selected-item holder with this view as
        // parent.
        this.dropDownAdapter.init(this);
        this.dropDownAdapter.setItemClick(new DropDownAdapter.OnItemClick() {
            @Override
            public void onItemClick(View itemView, Object item) {
                // The popup is hidden before the listener runs. The position comes from the
                // adapter, which has already stored the clicked row as selected.
                hide();
                if (onItemSelected != null) {
                    onItemSelected.onItemSelected(dropDownAdapter.getSelectedPosition());
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the selected item
     *
     * @param position the position for select.
     */
    public void setSelectedItem(int position) {
        // Ignored until an adapter is set.
        if (null != dropDownAdapter) {
            dropDownAdapter.setSelected(position);
        }
    }

    /**
     * Adds on item selected listener for notify about selected item.
     *
     * @param listener the listener {@link OnItemSelected}.
     */
    public void setOnItemSelected(OnItemSelected listener) {
        onItemSelected = listener;
    }

    /**
     * Specifies whether the popup window should overlap its own anchor view possibly
     * hiding a border.
     *
     * @param overlapAnchor The overlap flag.
     */
    @Override
    public void setOverlapAnchor(boolean overlapAnchor) {
        downBehaviour.setOverlapAnchor(overlapAnchor);
    }

    @Override
    public void onShow() {
        // The outside listener is notified before the adapter, which forwards to the selected
        // holder.
        if (dropDownListener != null) {
            dropDownListener.onShow();
        }
        if (dropDownAdapter != null) {
            dropDownAdapter.onShow();
        }
    }

    @Override
    public void onHide() {
        if (dropDownListener != null) {
            dropDownListener.onHide();
        }
        if (dropDownAdapter != null) {
            dropDownAdapter.onHide();
        }
    }

    public void setDropDownListener(DropDownListener dropDownListener) {
        this.dropDownListener = dropDownListener;
    }
}
