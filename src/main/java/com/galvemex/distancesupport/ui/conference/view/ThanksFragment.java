/*
 * Shows the thank-you screen at the end of a conference and passes its two button taps to the host
 * activity through ConferenceContract.Activity.ThanksFragmentCallback. The host is taken as the
 * callback in onAttach and dropped in onDetach, so taps reach it only while the fragment is
 * attached. A CALL_ENDED flag in the arguments switches the subtitle and image to the call-ended
 * variant.
 */
package com.galvemex.distancesupport.ui.conference.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.conference.ConferenceContract;

public class ThanksFragment extends Fragment
{                                         
   /**
    * Argument key read in onCreateView; when it is absent it counts as false, which keeps the
    * layout's default text and image.
    */
   public  static final String CALL_ENDED = "CALL_ENDED";

   private TextView                                      textview1;
   private ImageView                                     image;
   private Button                                        button1;
   private Button                                        button2;

   private ConferenceContract.Activity.ThanksFragmentCallback callback;

   private boolean  callEnded;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      final View view = inflater.inflate(R.layout.fragment_thanks, container, false);

      textview1 = (TextView) view.findViewById(R.id.textview1);

      image = (ImageView) view.findViewById(R.id.image);

      button1 = (Button) view.findViewById(R.id.button1);
      button1.setOnClickListener(v -> onHowDidWeDo());

      button2 = (Button) view.findViewById(R.id.button2);
      button2.setOnClickListener(v -> onNoTHanksButtonClicked());

      // getArguments() must not be null here, so the fragment has to be created with an arguments
      // bundle even when the flag is not set.
      if (getArguments().getBoolean(CALL_ENDED, false))
      {
         textview1.setText(R.string.conference_rating_ended_subtitle);
         image.setImageResource(R.drawable.icon_info);
      }

      return view;
   }

   private void onHowDidWeDo()
   {
      callback.onHowDidWeDo();
   }

   private void onNoTHanksButtonClicked()
   {
      callback.onNoThanks();
   }

   @Override
   public void onAttach(Context context)
   {
      super.onAttach(context);
      // The host activity must implement ThanksFragmentCallback, because any other context fails
      // this cast with a ClassCastException.
      callback = (ConferenceContract.Activity.ThanksFragmentCallback) context;
   }


   @Override
   public void onDetach()
   {
      super.onDetach();
      callback = null;
   }
}
