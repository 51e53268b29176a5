/*
 * Base screen that shows an image, a title, body text and a button, all taken from resource ids
 * that subclasses supply. onCreate inflates the layout and fills the views. The button handler
 * resolves the link string and opens it with an ACTION_VIEW intent. The same title id serves as
 * the on-screen title, the activity title and the toolbar title.
 */
package com.galvemex.phonak.dsapp.web.opener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.settings.view.SettingsToolbarFragment;

public abstract class WebOpenerActivity extends AppCompatActivity implements SettingsToolbarFragment.ToolbarFragmentInfo {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout has to be inflated before init, because init looks the views up by id.
    setContentView(R.layout.activity_web_opener);
    init();
  }

  private void init() {
    ImageView image = findViewById(R.id.web_opener_image);
    image.setImageResource(getImageID());

    TextView title = findViewById(R.id.web_opener_title);
    title.setText(getTitleId());
    // The same id sets the on-screen heading and the activity title.
    setTitle(getTitleId());

    TextView body = findViewById(R.id.web_opener_body);
    body.setText(getBodyID());

    Button button = findViewById(R.id.web_opener_button);
    button.setText(getButtonTextId());
  }

  /**
   * Public with a single View parameter, the signature an XML onClick handler needs. The link is
   * read from string resources at click time.
   */
  public void onLinkButtonClicked(View view) {
    String url = getResources().getString(getLinkId());
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(url));
    startActivity(i);
  }

  /**
   * Lets the settings toolbar fragment show the same title as the screen.
   */
  @Override
  public int getTitleRes() {
    return getTitleId();
  }

  /**
   * Each subclass returns a string or drawable resource id for each part of the screen.
   */
  protected abstract int getLinkId();
  protected abstract int getImageID();
  protected abstract int getTitleId();
  protected abstract int getBodyID();
  protected abstract int getButtonTextId();

}
