/*
 * Collects one feedback entry (a smiley rating, a topic, a situation and a comment) and hands it
 * to the host activity through Callback. Every selection is kept in the uiState Bundle, and each
 * listener writes to it and then works out from it which views show and whether the send button is
 * enabled. Pressing send resolves a subscription id: directly when zero or one id is known,
 * otherwise through a dialog listing the subscription titles. send then reads the state, passes it
 * to the host and calls sendFeedback. onPause also passes the state to the host.
 */
package com.galvemex.distancesupport.ui.hearingdiary.addfeedback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvemex.common.ui.hintawarespinner.HintAwareArrayAdapter;
import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.mobilesdk.sharedui.radiogroup.SmilesView;

import java.util.ArrayList;
import java.util.List;

public class SendFeedbackFragment extends Fragment implements View.OnClickListener
{
	private static String TAG = "SendFeedbackFragment";

	/**
	 * Keys into uiState. The rating is stored 1-based, and the two positions are indices into
	 * TOPICS and SITUATIONS, not adapter positions, because the adapters put a hint entry at
	 * position 0.
	 */
	public static final String SELECTED_RATING = "SELECTED_RATING";
	public static final String SELECTED_COMMENTTEXT = "SELECTED_COMMENTTEXT";
	public static final String SELECTED_SITUATIOPOS = "SELECTED_SITUATIOPOS";
	public static final String SELECTED_TOPICPOS = "SELECTED_TOPICPOS";

	/**
	 * This is the arguments Bundle itself when arguments exist, so writes here also land in the
	 * arguments. It also carries the subscription id and title lists read in loadUIFromState.
	 */
	private Bundle uiState;
	private EditText commentText;
	private Button startButton;
	private TextView previousClinicSelection;
	private Dialog clinicSelectionDialog;
	/**
	 * Stored topic positions index into this list, so reordering it changes the meaning of saved
	 * positions. HearingAid and Other are the topics that hide the situation choice.
	 */
	private final ArrayList<DropDownListElement<FeedbackInfo.TopicEnum>> TOPICS = new ArrayList<DropDownListElement<FeedbackInfo.TopicEnum>>() {{
		add(new DropDownListElement<>(FeedbackInfo.TopicEnum.SoundQuality, R.string.em_fb_topic_sound_quality));
		add(new DropDownListElement<>(FeedbackInfo.TopicEnum.SpeechUnderstanding, R.string.em_fb_topic_speech_understanding));
		add(new DropDownListElement<>(FeedbackInfo.TopicEnum.HearingAid, R.string.em_fb_topic_hearing_aid));
		add(new DropDownListElement<>(FeedbackInfo.TopicEnum.Other, R.string.em_fb_topic_other));
	}};

	/**
	 * Stored situation positions index into this list in the same way as TOPICS.
	 */
	private final ArrayList<DropDownListElement<FeedbackInfo.SituationEnum>> SITUATIONS = new ArrayList<DropDownListElement<FeedbackInfo.SituationEnum>>() {{
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.ConversationInQuiet, R.string.em_fb_situation_conversation_in_quiet));
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Restaurant, R.string.em_fb_situation_restaurant));
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Party, R.string.em_fb_situation_party));
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.PhoneCall, R.string.em_fb_situation_phone_call));
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Car, R.string.em_fb_situation_car));
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.WatchingTv, R.string.em_fb_situation_watching_tv));
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Music, R.string.em_fb_situation_music));
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Workplace, R.string.em_fb_situation_workplace));
		add(new DropDownListElement<>(FeedbackInfo.SituationEnum.Other, R.string.em_fb_situation_other));
	}};

	private FrameLayout situationSpinnerFrame;
	private Spinner situationSpinner;
	/**
	 * Set only when a topic position is known, in updateVisibilityAndEnableFromUIState. When true,
	 * send reports the situation as None instead of reading a position.
	 */
	private boolean noSituationSelectable;
	private Spinner topicSpinner;
	private SmilesView smilesView;
	private Handler handler;

	private Callback callback;
	/**
	 * Written by the dialog's list click and read by the dialog's send button.
	 */
	private String subscriptionId;
	private ArrayList<String> subscriptionIds;
	private ArrayList<String> subscriptionTitels;

	/**
	 * Pairs an enum value with a string resource. toString returns the resource text, so the
	 * spinner adapters show the translated label. As an inner class it uses the fragment's own
	 * context.
	 */
	public class DropDownListElement<T>
	{
		private T enumKey;
		private int ressourceID;

		public DropDownListElement(T enumValue, int ressourceID)
		{
			this.enumKey = enumValue;
			this.ressourceID = ressourceID;
		}

		@Override
		public String toString()
		{
			return toString(getContext());
		}

		/**
		 * Returns an empty string when the fragment has no context, for example before it is
		 * attached.
		 */
		public String toString(Context context)
		{
			if (context == null)
			{
				Log.e(TAG, "Context is null !");
				return "";
			}

			if (context.getString(ressourceID) != null)
			{
				return context.getString(ressourceID);
			}
			else
			{
				Log.e(TAG, "Cannot find ressource " + ressourceID);
				return "";
			}
		}

		public T getEnumKey()
		{
			return enumKey;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// No copy is made, so the host's arguments and uiState stay one and the same object.
		if (getArguments() != null)
		{
			uiState = getArguments();
		}
		else
		{
			uiState = new Bundle();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Define view
		handler = new Handler(Looper.getMainLooper());
		final View v = inflater.inflate(R.layout.fragment_send_feedback, container, false);

		commentText = (EditText) v.findViewById(R.id.comment);

		startButton = (Button) v.findViewById(R.id.btn_start);
		startButton.setOnClickListener(this);


		smilesView = (SmilesView) v.findViewById(R.id.smiles);
		smilesView.setChangeListener(index ->
		{
			// SmilesView reports a 0-based index and the state stores it 1-based: index 2 becomes
			// rating 3. The send button needs a rating from 1 to 5.
			uiState.putInt(SELECTED_RATING, index + 1);
			updateVisibilityAndEnableFromUIState();
		});

		topicSpinner = (Spinner) v.findViewById(R.id.topicSpinner);
		String topicPlaceholder = getString(R.string.em_fb_topic_placeholder);
		HintAwareArrayAdapter<DropDownListElement<FeedbackInfo.TopicEnum>> topicAdapter = new HintAwareArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_item, this.TOPICS, topicPlaceholder);
		topicAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		topicSpinner.setAdapter(topicAdapter);
		topicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				// Position 0 is the hint entry
				if (pos != 0) uiState.putInt(SELECTED_TOPICPOS, pos - 1);
				updateTopicFromState();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				// no-op
			}
		});

		situationSpinnerFrame = (FrameLayout) v.findViewById(R.id.situationSpinnerFrame);
		situationSpinner = (Spinner) v.findViewById(R.id.situationSpinner);
		String situationPlaceholder = getString(R.string.em_fb_situation_placeholder);
		HintAwareArrayAdapter<DropDownListElement<FeedbackInfo.SituationEnum>> situationAdapter = new HintAwareArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_item, this.SITUATIONS, situationPlaceholder);
		situationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		situationSpinner.setAdapter(situationAdapter);
		situationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				// Position 0 is the hint entry
				if (pos != 0) uiState.putInt(SELECTED_SITUATIOPOS, pos - 1);
				updateSituationFromState();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				// no-op
			}
		});

		// Runs after the listeners are registered, so restoring the selections also goes through
		// the same state handling.
		loadUIFromState();

		return v;
	}

	private void loadUIFromState()
	{
		updateRatingFromState();
		updateSituationFromState();
		updateTopicFromState();

		String comment = this.uiState.getString(SELECTED_COMMENTTEXT, "");
		commentText.setText(comment);

		// Ids and titles are matched by index: a click on the nth title picks the nth id.
		this.subscriptionIds = uiState.getStringArrayList("EXTRA_SUBSCRIPTION_IDS");
		this.subscriptionTitels = uiState.getStringArrayList("EXTRA_SUBSCRIPTION_TITLES");
	}


	private void updateRatingFromState()
	{
		// -1 means no rating yet. The stored value is turned back into the 0-based index
		// SmilesView expects.
		int selectedRating = this.uiState.getInt(SELECTED_RATING, -1);
		if (selectedRating > 0) smilesView.setSelectedItem(selectedRating - 1);
	}

	private void updateTopicFromState()
	{
		int pos = this.uiState.getInt(SELECTED_TOPICPOS, -1);
		// A position outside the list is ignored, and then visibility is not recomputed here
		// either.
		if (pos >= 0 && pos < this.TOPICS.size())
		{
			this.topicSpinner.setSelection(pos + 1);
			updateVisibilityAndEnableFromUIState();
		}
	}

	private void updateSituationFromState()
	{
		int pos = this.uiState.getInt(SELECTED_SITUATIOPOS, -1);
		if (pos >= 0 && pos < this.SITUATIONS.size())
		{
			this.situationSpinner.setSelection(pos + 1);
			updateVisibilityAndEnableFromUIState();
		}
	}

	private void updateVisibilityAndEnableFromUIState()
	{
		int selectedRating = this.uiState.getInt(SELECTED_RATING, -1);
		int topicPos = this.uiState.getInt(SELECTED_TOPICPOS, -1);
		int situationPos = this.uiState.getInt(SELECTED_SITUATIOPOS, -1);

		// With no topic, noSituationSelectable keeps its last value and is not reset.
		if (topicPos >= 0)
		{
			DropDownListElement<FeedbackInfo.TopicEnum> topic = this.TOPICS.get(topicPos);
			this.noSituationSelectable = topic.getEnumKey() == FeedbackInfo.TopicEnum.HearingAid || topic.getEnumKey() == FeedbackInfo.TopicEnum.Other;
		}

		// Topic HearingAid: the situation frame is GONE, the comment shows and the button needs
		// only a rating. Topic SoundQuality with no situation: the frame is visible, the comment
		// is INVISIBLE and the button is disabled.
		this.situationSpinnerFrame.setVisibility(topicPos > -1 && !this.noSituationSelectable ? View.VISIBLE : View.GONE);
		this.commentText.setVisibility(topicPos > -1 && (situationPos > -1 || this.noSituationSelectable) ? View.VISIBLE : View.INVISIBLE);
		this.startButton.setEnabled(selectedRating > 0 && selectedRating < 6 && topicPos > -1 && (situationPos > -1 || this.noSituationSelectable));
	}


	@Override
	public void onClick(View v)
	{
		// Each click builds a new dialog, so the checkmark tracking starts over.
		previousClinicSelection = null;

		if (this.subscriptionIds == null || this.subscriptionIds.size() == 0)
		{
			send(null);
		}
		else if (this.subscriptionIds.size() == 1)
		{
			send(this.subscriptionIds.get(0));
		}
		else
		{
			clinicSelectionDialog = new Dialog(getContext());
			clinicSelectionDialog.setContentView(R.layout.dialog_select_clinic);

			List<String> adapterList = new ArrayList<>();
			if (this.subscriptionTitels != null)
			{
				for (String title : this.subscriptionTitels) adapterList.add(title);
			}

			Button send_button = (Button) clinicSelectionDialog.findViewById(R.id.button_send);
			// Sends whatever subscriptionId the last list click set. The posted preselection sets
			// it to the first entry.
			send_button.setOnClickListener(v1 ->
			{
				clinicSelectionDialog.dismiss();
				send(subscriptionId);
			});

			Button cancel_button = (Button) clinicSelectionDialog.findViewById(R.id.button_cancel);
			cancel_button.setOnClickListener(v1 -> clinicSelectionDialog.dismiss());

			ArrayAdapter<String> clinicSelectionAdapter = new ArrayAdapter<>(getActivity(), R.layout.subscription_titel_row, adapterList);
			final ListView clinicList = (ListView) clinicSelectionDialog.findViewById(R.id.subscription_titels);
			clinicList.setAdapter(clinicSelectionAdapter);

			clinicList.setOnItemClickListener((parent, view, position, id) ->
			{
				// Move the checkmark to the clicked clinic
				if (previousClinicSelection != null)
				{
					previousClinicSelection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}

				TextView textView = (TextView) view;
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checkmark, 0);
				previousClinicSelection = textView;

				// position indexes subscriptionIds, so the titles list must run parallel to the
				// ids.
				subscriptionId = subscriptionIds.get(position);
			});

			clinicSelectionDialog.show();
			// Preselect the first clinic once the list is laid out
			handler.post(() -> clinicList.performItemClick(clinicList.getChildAt(0), 0, clinicList.getAdapter().getItemId(0)));
		}
	}

	/**
	 * Needs a stored topic position, and a stored situation position unless noSituationSelectable
	 * is true. The send button is enabled only in that state, and get(-1) would throw. callback
	 * must be non-null, so the fragment has to be attached.
	 */
	private void send(String subscriptionId)
	{
		int rating = uiState.getInt(SELECTED_RATING, -1);
		int topicPos = uiState.getInt(SELECTED_TOPICPOS, -1);
		DropDownListElement<FeedbackInfo.TopicEnum> topic = TOPICS.get(topicPos);

		// The comment is saved first so that both the state given to the host and the value sent
		// hold the current text.
		saveRemainingUIInState();
		String comment = uiState.getString(SELECTED_COMMENTTEXT);
		callback.saveUiState(uiState);

		FeedbackInfo.SituationEnum situation;

		if (this.noSituationSelectable)
		{
			situation = FeedbackInfo.SituationEnum.None;
		}
		else
		{
			int situationPos = uiState.getInt(SELECTED_SITUATIOPOS, -1);
			DropDownListElement<FeedbackInfo.SituationEnum> situationE = SITUATIONS.get(situationPos);
			situation = situationE.getEnumKey();
		}


		Log.d(TAG, "rating:" + rating);
		Log.d(TAG, "topic:" + topic.toString());
		Log.d(TAG, "situation:" + situation.toString());
		Log.d(TAG, "comment:" + commentText.getText());

		callback.sendFeedback(subscriptionId, rating, topic.getEnumKey(), situation, comment);
	}


	/**
	 * The comment is the only input no listener writes into uiState, so it is copied over before
	 * the state leaves the fragment.
	 */
	private void saveRemainingUIInState()
	{
		this.uiState.putString(SELECTED_COMMENTTEXT, this.commentText.getText().toString());
	}

	@Override
	public void onPause()
	{
		super.onPause();
		saveRemainingUIInState();

		// The check is needed because callback is null after onDetach.
		if (this.callback != null)
		{
			this.callback.saveUiState(this.uiState);
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host context must implement Callback, or this cast throws ClassCastException.
		this.callback = (Callback) context;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		this.callback = null;
	}

	/**
	 * An open clinic dialog is dismissed on resume, so the user has to press send again.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		if (clinicSelectionDialog != null && clinicSelectionDialog.isShowing())
		{
			clinicSelectionDialog.dismiss();
		}
	}

	@Override
	public void onDestroyView()
	{
		// The dialog is dismissed before the view goes away so that it does not outlive its
		// fragment view.
		if (clinicSelectionDialog != null && clinicSelectionDialog.isShowing())
		{
			clinicSelectionDialog.dismiss();
		}
		super.onDestroyView();
	}

	/**
	 * Implemented by the host: it keeps the form state and performs the actual send.
	 */
	interface Callback
	{
		void saveUiState(Bundle uiState);

		void sendFeedback(String subscriptionId, int rating, FeedbackInfo.TopicEnum topic, FeedbackInfo.SituationEnum situation, String comment);
	}
}
