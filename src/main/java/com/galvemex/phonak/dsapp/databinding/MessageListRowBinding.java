/*
 * Caches the author name, date and text views of one message_list_row, so a list row can be filled
 * without further lookups. The inflate overloads create the layout and pass its root to bind, and
 * bind also accepts a row that was inflated elsewhere. bind checks the three ids in order and
 * throws a NullPointerException naming the first one that is absent. Otherwise it stores the root,
 * cast to LinearLayout, together with the three views.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/** Layout binding for {@link com.galvemex.phonak.dsapp.R.layout#message_list_row} */
public final class MessageListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageAuthorName;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final TextView messageText;

  private MessageListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageAuthorName, @NonNull TextView messageDate,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageAuthorName = messageAuthorName;
    this.messageDate = messageDate;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the row gets no container-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is always the row root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListRowBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run author name, date, text; if several are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.message_author_name;
      TextView messageAuthorName = rootView.findViewById(id);
      if (messageAuthorName == null) {
        break missingId;
      }

      id = R.id.message_date;
      TextView messageDate = rootView.findViewById(id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new MessageListRowBinding((LinearLayout) rootView, messageAuthorName, messageDate,
          messageText);
    }
    // The id still holds the failed lookup, so getResourceName yields that view's resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
