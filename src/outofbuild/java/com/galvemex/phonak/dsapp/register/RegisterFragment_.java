/*
 * Subclass of RegisterFragment that wires it up. In onCreate the arguments become setter calls;
 * once the view exists, the three view fields are looked up, the retry button is bound, and then
 * the base init runs. An OnViewChangedNotifier is swapped in only during onCreate, so this
 * fragment registers on its own notifier, which onViewCreated fires. Two base methods are
 * overridden to run on the UI thread, one after two seconds, and FragmentBuilder_ packs email,
 * names and password into the arguments Bundle.
 */
package com.galvemex.phonak.dsapp.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvemex.common.ui.spinners.SpinnerTextView;
import com.galvemex.phonak.dsapp.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFragment_
    extends RegisterFragment
    implements HasViews, OnViewChangedListener
{

    public final static String EMAIL_ARG = "email";
    public final static String FIRSTNAME_ARG = "firstname";
    public final static String PASSWORD_ARG = "password";
    public final static String SURNAME_ARG = "surname";
    /**
     * Listeners registered while onCreate runs land here; onViewCreated notifies them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration adds this fragment to the currently installed notifier, so its own notifier
        // is installed around init_ and the previous one restored afterwards; without the swap the
        // listener would land on another notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, so view lookups at those times
        // find nothing.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; fragment_register is inflated only if it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are cleared with the view so they don't outlive it; onViewChanged sets them
        // again for a new view.
        contentView_ = null;
        spinner = null;
        tryAgain = null;
        textView1 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so views are looked up only once the fragment's view
        // exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterFragment_.FragmentBuilder_ builder() {
        return new RegisterFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        spinner = ((SpinnerTextView) hasViews.internalFindViewById(R.id.spinner));
        tryAgain = ((Button) hasViews.internalFindViewById(R.id.tryAgain));
        textView1 = ((TextView) hasViews.internalFindViewById(R.id.textView1));
        // A click handler is attached only if the layout has the retry button.
        if (tryAgain!= null) {
            tryAgain.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterFragment_.this.onTryAgain();
                }

            }
            );
        }
        // The base init runs last, after all three view fields are set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments Bundle none of the setters run; with one, all four run, and a setter
        // gets null for a missing key.
        if (args_!= null) {
            String email = null;
            if (args_.containsKey(EMAIL_ARG)) {
                email = args_.getString(EMAIL_ARG);
            }
            setEmail(email);
            String firstname = null;
            if (args_.containsKey(FIRSTNAME_ARG)) {
                firstname = args_.getString(FIRSTNAME_ARG);
            }
            setFirstname(firstname);
            String surname = null;
            if (args_.containsKey(SURNAME_ARG)) {
                surname = args_.getString(SURNAME_ARG);
            }
            setSurname(surname);
            String password = null;
            if (args_.containsKey(PASSWORD_ARG)) {
                password = args_.getString(PASSWORD_ARG);
            }
            setPassword(password);
        }
    }

    /**
     * Runs the base implementation on the UI thread after a two-second delay.
     */
    public void notifyCallerAfterDelay() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterFragment_.super.notifyCallerAfterDelay();
            }

        }
        , 2000);
    }

    public void registrationFailure(final String msg) {
        // Posts the base call to the UI thread with no delay, so it can be called from other
        // threads.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterFragment_.super.registrationFailure(msg);
            }

        }
        , 0);
    }

    /**
     * Fluent builder whose setters return the builder itself, e.g.
     * builder().setEmail(e).setPassword(p).build() leaves firstname and surname unset, so those
     * setters later get null.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<RegisterFragment_.FragmentBuilder_, RegisterFragment>
    {


        @Override
        public RegisterFragment build() {
            RegisterFragment_ fragment_ = new RegisterFragment_();
            // The values are only attached here as arguments; they reach the fragment's setters in
            // its onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RegisterFragment_.FragmentBuilder_ setEmail(String email) {
            args.putString(EMAIL_ARG, email);
            return this;
        }

        public RegisterFragment_.FragmentBuilder_ setFirstname(String firstname) {
            args.putString(FIRSTNAME_ARG, firstname);
            return this;
        }

        public RegisterFragment_.FragmentBuilder_ setSurname(String surname) {
            args.putString(SURNAME_ARG, surname);
            return this;
        }

        public RegisterFragment_.FragmentBuilder_ setPassword(String password) {
            args.putString(PASSWORD_ARG, password);
            return this;
        }

    }

}
