/*
 * Clickable view that builds a white vertical panel with a tab bar, an empty-list message and a
 * RecyclerView, and shows it as a popup anchored to itself. Each click on the view toggles the
 * popup. The tabs switch the adapter between its left and right preset lists, and the message
 * replaces the list when the chosen side is empty. setDropDownAdapter must be called before any
 * tab change or item display, because updateList and the RecyclerView use the adapter directly.
 * Clicking an item hides the popup and reports the adapter's selection. Show and hide events go to
 * an optional listener and then to the adapter.
 */
package com.galvemex.phonak.dsapp.commonui.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.modeselection.TabView;
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset;

public class PresetDropDownView extends FrameLayout implements DropDownBehaviour, DropDownListener {

    private DropDownBehaviour downBehaviour;
    private DropDownAdapter<Preset> dropDownAdapter;
    private OnItemSelected onItemSelected;
    private RecyclerView recyclerView;
    private TabView tabView;
    private TextView tvListEmpty;
    private DropDownListener dropDownListener;

    public PresetDropDownView(Context context) {
        this(context, null);
    }

    public PresetDropDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresetDropDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // A click anywhere on this view, not only on the popup, opens or closes the dropdown.
        setOnClickListener(v -> toggle());
        prepareDropDownUi();
    }

    /**
     * Builds the panel once, in the constructor; setContent at the end makes the popup behaviour,
     * so downBehaviour is set before any public call.
     */
    private void prepareDropDownUi() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        addTabView(linearLayout);

        tvListEmpty = new TextView(getContext());

        tvListEmpty.setTextAppearance(R.style.Text_Program);
        tvListEmpty.setGravity(Gravity.CENTER);
        // A minimum of 25 lines keeps the panel tall when the message is shown in place of the
        // list.
        tvListEmpty.setMinLines(25);
        tvListEmpty.setText("List is empty!");
        // Stays hidden until updateList finds the selected side empty.
        tvListEmpty.setVisibility(GONE);
        linearLayout.addView(tvListEmpty);

        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        linearLayout.addView(recyclerView);
        setContent(linearLayout);
    }

    private void addTabView(final LinearLayout linearLayout) {
        tabView = new com.galvemex.phonak.dsapp.commonui.modeselection.TabView(getContext());
        linearLayout.addView(tabView);
        tabView.setButtonLabels(getContext().getString(R.string.rc_ha_all_programs), getContext().getString(R.string.rc_ha_push_programs));
        tabView.setMode(1);

        // Selection -1 shows the left list (all programs), selection 1 the right list (push programs).
        tabView.setSelection(-1);
        // Only -1 and 1 switch lists; any other selection value is ignored and the current list
        // stays.
        tabView.setSelectionChangeListener(
                selection -> {
                    switch (selection) {
                        case -1:
                            updateList(DropDownTabSelection.LEFT);
                            break;
                        case 1:
                            updateList(DropDownTabSelection.RIGHT);
                            break;
                    }
                }
        );
    }

    public void hideTabView(){
        tabView.setVisibility(GONE);
    }

    public void showTabView(){
        tabView.setVisibility(VISIBLE);
    }

    /**
     * Checks isOpen so repeated clicks alternate between hide and show.
     */
    private void toggle() {
        if (downBehaviour != null) {
            if (downBehaviour.isOpen()) {
                downBehaviour.hide();
            } else {
                downBehaviour.show();
            }
        }
    }

    @Override
    public void show() {
        downBehaviour.show();
    }

    @Override
    public void hide() {
        downBehaviour.hide();
    }

    /**
     * Switches the adapter first, then checks whether the new side is empty, so exactly one of the
     * message and the list is visible.
     */
    @Override
    public void updateList(DropDownTabSelection sel) {
        dropDownAdapter.updateSelectedList(sel);
        if (dropDownAdapter.isSelectedListEmpty()) {
            tvListEmpty.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            tvListEmpty.setVisibility(GONE);
        }
    }

    @Override
    public boolean isOpen() {
        return downBehaviour.isOpen();
    }

    /**
     * Replaces the behaviour with a new one that uses this view as both anchor and listener; its
     * popup is created lazily on the next show.
     */
    public void setContent(View content) {
        downBehaviour = new DropDownBehaviourImpl(this, content, this);
    }

    public final void setDropDownAdapter(DropDownAdapter<Preset> dropDownAdapter) {
        this.dropDownAdapter = dropDownAdapter;
        // init creates the holder for the selected item with this view as its parent, and binds
        // the current selection.
        dropDownAdapter.init(this);

        // The adapter's row click calls setSelected before this callback, so getSelected already
        // returns the clicked preset.
        this.dropDownAdapter.setItemClick((view, item) -> {
                hide();
                if (onItemSelected != null) {
                    onItemSelected.onItemSelected(this.dropDownAdapter.getSelected());
                }
            }
        );
        recyclerView.setAdapter(dropDownAdapter);
    }

    /**
     * Calls made before an adapter is set are ignored, not stored.
     */
    public void setSelectedItem(Preset preset) {
        if (dropDownAdapter != null) {
            dropDownAdapter.setSelected(preset);
        }
    }

    public void setOnItemSelected(OnItemSelected listener) {
        this.onItemSelected = listener;
    }

    @Override
    public void setOverlapAnchor(boolean overlap) {
        downBehaviour.setOverlapAnchor(overlap);
    }

    /**
     * Called by the popup behaviour after it shows the window. The external listener is notified
     * first; the adapter then forwards the event to its selected holder if that holder listens.
     */
    @Override
    public void onShow() {
        if (dropDownListener != null) {
            dropDownListener.onShow();
        }

        if (dropDownAdapter != null) {
            dropDownAdapter.onShow();
        }
    }

    /**
     * Runs whenever the popup is dismissed, including dismissals by outside touch or by hide after
     * an item click.
     */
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

    public interface OnItemSelected {
        void onItemSelected(Preset preset);
    }
}
