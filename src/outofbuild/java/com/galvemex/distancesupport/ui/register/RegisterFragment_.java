/*
 * Extends RegisterFragment with view lookup, click wiring, argument injection and UI-thread
 * dispatch of two callbacks, using the AndroidAnnotations runtime. In onCreate its own notifier is
 * made current so init_ can register the fragment as a listener, and the arguments are pushed into
 * the parent's setters before super.onCreate runs. onCreateView keeps the root view in
 * contentView_, onViewCreated fires the notifier, and onViewChanged then resolves the spinner and
 * retry button and calls init. FragmentBuilder_ packs the four strings into the argument Bundle
 * under the keys that injectFragmentArguments_ reads back.
 */
package com.galvemex.distancesupport.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvemex.common.ui.spinners.SpinnerDoubleTextView;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.ui.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFragment_
    extends RegisterFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys. They must match the literal keys used by the FragmentBuilder_ setters, or
     * injection finds no value and passes null.
     */
    public final static String EMAIL_ARG = "email";
    public final static String FIRSTNAME_ARG = "firstname";
    public final static String PASSWORD_ARG = "password";
    public final static String SURNAME_ARG = "surname";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the prior notifier, so
        // the registration in init_ goes to this fragment's notifier. Restoring the prior one
        // afterwards puts back whatever was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is only
        // set between them.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is kept as is. Otherwise the fragment_register layout is
        // inflated without attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_register, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the bound views releases the destroyed hierarchy, so lookups
        // return null until a new view is created.
        contentView_ = null;
        spinner = null;
        tryAgain = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment after the parent's onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterFragment_ .FragmentBuilder_ builder() {
        return new RegisterFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup can give null if the layout lacks the id. Only the button is checked for
        // null before use.
        spinner = ((SpinnerDoubleTextView) hasViews.internalFindViewById(R.id.spinner));
        tryAgain = ((Button) hasViews.internalFindViewById(R.id.tryAgain));
        if (tryAgain!= null) {
            tryAgain.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RegisterFragment_.this.onTryAgain();
                }

            }
            );
        }
        // init runs last, after both view fields and the retry listener are in place.
        init();
    }

    /**
     * When arguments exist, every setter is called, and a missing key passes null. When there are
     * no arguments at all, no setter runs.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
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

    @Override
    public void notifyCallerAfterDelay() {
        // Posts the parent implementation to the UI thread after 2000 ms, so a call at t=0 runs
        // the parent's logic at about t=2 s.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterFragment_.super.notifyCallerAfterDelay();
            }

        }
        , 2000);
    }

    @Override
    public void registrationFailure(final IxsaRiaError error) {
        // Hands the parent's failure handling to the UI thread with no delay, so this override can
        // be called from other threads.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegisterFragment_.super.registrationFailure(error);
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RegisterFragment_.FragmentBuilder_, RegisterFragment>
    {


        @Override
        public RegisterFragment build() {
            // Each build makes a new instance that carries the builder's current args Bundle.
            RegisterFragment_ fragment_ = new RegisterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the builder for chaining. A null value is still stored as a key, so injection
         * later passes null for it.
         */
        public RegisterFragment_ .FragmentBuilder_ setEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public RegisterFragment_ .FragmentBuilder_ setFirstname(String firstname) {
            args.putString("firstname", firstname);
            return this;
        }

        public RegisterFragment_ .FragmentBuilder_ setSurname(String surname) {
            args.putString("surname", surname);
            return this;
        }

        public RegisterFragment_ .FragmentBuilder_ setPassword(String password) {
            args.putString("password", password);
            return this;
        }

    }

}
