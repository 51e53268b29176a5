/*
 * Builds an alert dialog pinned to the bottom of the screen that lists the adapter's items under a
 * title, with a cancel button. Tapping an item reports its position to the listener and closes the
 * dialog. The constructor only stores its arguments. Each createDialog call inflates a new view
 * tree, so one instance can build several dialogs, all sharing the same adapter.
 */
package com.galvemex.mobilesdk.sharedui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvemex.mobilesdk.sharedui.R;

public class ListViewDialogAlert {

    private Activity context;
    private ArrayAdapter arrayAdapter;
    private MultiDialogListener listener;
    private int titleTextId;
    private int cancelTextId;

    /**
     * titleTextId and cancelTextId are string resource ids passed straight to setText, so each
     * must name an existing string resource.
     */
    public ListViewDialogAlert(Activity context, int titleTextId, int cancelTextId, ArrayAdapter arrayAdapter, MultiDialogListener listener) {
        this.context = context;
        this.titleTextId = titleTextId;
        this.cancelTextId = cancelTextId;
        this.arrayAdapter = arrayAdapter;
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row; it is called before the dialog is
     * dismissed.
     */
    public interface MultiDialogListener {
        void itemSelected(int position);
    }

    public AlertDialog createDialog() {
        return createDialog(true);
    }

    /**
     * With modal true the dialog is not cancelable, so it closes only through an item tap or the
     * cancel button.
     */
    public AlertDialog createDialog(boolean modal) {
        LayoutInflater inflater = context.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.default_dialog_listview, null);
        ListView listView = (ListView) convertView.findViewById(R.id.dialog_listview_items);
        listView.setAdapter(arrayAdapter);

        TextView titleView = (TextView) convertView.findViewById(R.id.selector_title);
        titleView.setText(titleTextId);
        AlertDialog alertDialog = new AlertDialog
                .Builder(context)
                .setCancelable(!modal)
                .setView(convertView)
                .create();
        // A transparent window background lets the inflated layout draw its own shape in place of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.itemSelected(position);
                alertDialog.dismiss();
            }
        });

        Button cancel = (Button) convertView.findViewById(R.id.cancel_dialog);
        cancel.setText(cancelTextId);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the listener is not told, so a caller sees no callback in
                // this case.
                alertDialog.dismiss();
            }
        });
        return alertDialog;
    }
}
