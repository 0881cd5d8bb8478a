package host;

import androidx.appcompat.app.AppCompatActivity;

/** Common base of the app's screens. */
public class ActivityHost extends AppCompatActivity {
}
