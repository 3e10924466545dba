package app.editor.callbacks;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens (home, editor and tool screens). The screens use the
 * AppCompatActivity members directly: the support fragment manager and action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
