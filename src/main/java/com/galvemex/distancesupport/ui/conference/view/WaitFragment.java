/*
 * Shows a waiting screen with a running spinner and a cancel button, and passes the cancel tap to
 * the host activity through ConferenceContract.Activity.WaitFragmentCallback, which is bound in
 * onAttach and cleared in onDetach.
 */
package com.galvemex.distancesupport.ui.conference.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvemex.common.ui.spinners.Spinner;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.conference.ConferenceContract;

public class WaitFragment extends Fragment
{
   private Button                                     cancelButton;
   private Spinner                                    spinner;

   private ConferenceContract.Activity.WaitFragmentCallback  callback;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      final View view = inflater.inflate(R.layout.fragment_wait, container, false);

      cancelButton = (Button) view.findViewById(R.id.cancel_button);
      cancelButton.setOnClickListener(v -> onCancelButton());

      spinner = (Spinner) view.findViewById(R.id.spinner);
      // The animation starts each time the view is created, so a recreated view spins again
      // without any further call.
      spinner.startAnimation();

      return view;
   }

   private void onCancelButton()
   {
      callback.onCancelButtonClicked();
   }

   @Override
   public void onAttach(Context context)
   {
      super.onAttach(context);
      // This cast fails unless the hosting activity implements WaitFragmentCallback.
      callback = (ConferenceContract.Activity.WaitFragmentCallback) context;
   }


   @Override
   public void onDetach()
   {
      super.onDetach();
      callback = null;
   }
}
