/*
 * Holds the views of the remote-support video conference layout: the root relative layout and the
 * local-video overlay container with its camera-off and microphone-off icons. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id and either builds the
 * binding or throws with the first missing id. Nothing is observed or rebound; the fields are
 * fixed once built.
 */
package app.ixsaria.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ixsaria.android.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class RemoteSupportVideoConferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView remoteSupportConferenceConnectedLocalVideoOverlayCameraOffIcon;

  @NonNull
  public final ConstraintLayout remoteSupportConferenceConnectedLocalVideoOverlayLayout;

  @NonNull
  public final ShapeableImageView remoteSupportConferenceConnectedLocalVideoOverlayMicrophoneOffIcon;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private RemoteSupportVideoConferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView remoteSupportConferenceConnectedLocalVideoOverlayCameraOffIcon,
      @NonNull ConstraintLayout remoteSupportConferenceConnectedLocalVideoOverlayLayout,
      @NonNull ShapeableImageView remoteSupportConferenceConnectedLocalVideoOverlayMicrophoneOffIcon) {
    this.rootView = rootView;
    this.remoteSupportConferenceConnectedLocalVideoOverlayCameraOffIcon = remoteSupportConferenceConnectedLocalVideoOverlayCameraOffIcon;
    this.remoteSupportConferenceConnectedLocalVideoOverlayLayout = remoteSupportConferenceConnectedLocalVideoOverlayLayout;
    this.remoteSupportConferenceConnectedLocalVideoOverlayMicrophoneOffIcon = remoteSupportConferenceConnectedLocalVideoOverlayMicrophoneOffIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSupportVideoConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSupportVideoConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root view itself is returned, then adds it by hand when
    // asked. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.remote_support_video_conference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSupportVideoConferenceBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the message after the block can name the view that was not
    // found.
    int id;
    // A failed lookup breaks out of the labeled block, skipping the return and falling through to
    // the throw. The checks run in order, so only the first missing view is reported.
    missingId: {
      id = R.id.remote_support_conference_connected_local_video_overlay_camera_off_icon;
      ShapeableImageView remoteSupportConferenceConnectedLocalVideoOverlayCameraOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteSupportConferenceConnectedLocalVideoOverlayCameraOffIcon == null) {
        break missingId;
      }

      id = R.id.remote_support_conference_connected_local_video_overlay_layout;
      ConstraintLayout remoteSupportConferenceConnectedLocalVideoOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteSupportConferenceConnectedLocalVideoOverlayLayout == null) {
        break missingId;
      }

      id = R.id.remote_support_conference_connected_local_video_overlay_microphone_off_icon;
      ShapeableImageView remoteSupportConferenceConnectedLocalVideoOverlayMicrophoneOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteSupportConferenceConnectedLocalVideoOverlayMicrophoneOffIcon == null) {
        break missingId;
      }

      // The cast expects the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new RemoteSupportVideoConferenceBinding((RelativeLayout) rootView, remoteSupportConferenceConnectedLocalVideoOverlayCameraOffIcon, remoteSupportConferenceConnectedLocalVideoOverlayLayout, remoteSupportConferenceConnectedLocalVideoOverlayMicrophoneOffIcon);
    }
    // getResourceName turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
