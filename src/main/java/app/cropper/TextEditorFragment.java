/*
 * Full-screen, untitled dialog that edits one piece of styled text. A TextStyle holds every
 * setting, the controls write into it, and updatePreview copies it onto a preview TextView.
 * onViewCreated supplies a default style if none was set, binds all views, wires the tab
 * listeners, seek bars, checkbox, text watcher and color adapters, and opens the soft keyboard.
 * The keyboard and color buttons switch between typing mode and the styling panel, and the
 * alignment icons change textStyle.textAlign. The save icon passes the style to editListener, or
 * calls onCancel when the text is empty, and then dismisses, so editListener must be assigned
 * before the user can save.
 */
package app.cropper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minebex.camera360.R;
import com.minebex.camera360.editor.Editor.EditText;

import app.editor.adapter.BackgroundColorAdapter;
import app.editor.adapter.FontAdapter;
import app.editor.adapter.FontStyleAdapter;
import app.editor.adapter.TextColorAdapter;
import app.color.IconTint;
import fonts.FontStyles;

import font.FontUtils;
import androidx.core.content.ContextCompat;
import editorcore.TextStyle;
import util.DensityUtil;

import java.util.ArrayList;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Acts as the click listener for its own toolbar and alignment icons, and as the selection target
 * of the font, font-style, text-color and background-color adapters it creates.
 */
public class TextEditorFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, FontAdapter.FontTarget, FontStyleAdapter.OnFontSelectedListener, TextColorAdapter.OnTextColorSelectedListener, BackgroundColorAdapter.OnBackgroundColorSelectedListener {


    /**
     * Selection index given to a freshly built default style; both grids use
     * textStyle.selectedIndex as their selected position when the styling panel opens.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Obtained in onViewCreated; used to force the soft keyboard open in typing mode and to hide
     * it when switching to the styling panel or closing.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Typing field; gets a back-reference via setTextFragment and is watched by TextInputWatcher.
     * It is made non-focusable and gone while the styling panel is open.
     */
    public EditText editText;
    public ImageView keyboardIcon;
    public ImageView colorButton;

    /**
     * Five-column grid of fonts from FontUtils.getFonts; shown only by the font tab.
     */
    public RecyclerView fontRecycler;
    /**
     * Five-column grid of styles from FontStyles.getAll; shown only by the shadow tab.
     */
    public RecyclerView shadowRecycler;
    /**
     * Horizontal strips of text and background colors, each with an adapter that reports back to
     * this fragment.
     */
    public RecyclerView colorRecycler;
    public RecyclerView backgroundRecycler;


    public FontAdapter fontAdapter;
    /**
     * Each tab's icon and label are recolored together by the tab listeners: mainColor for the
     * selected tab, iconColor for the rest.
     */
    public ImageView fontTabIcon;
    public TextView fontTabLabel;

    public ImageView colorTabIcon;
    public TextView colorTabLabel;

    public ImageView setTabIcon;
    public TextView setTabLabel;

    public ImageView shadowTabIcon;
    public FontStyleAdapter shadowAdapter;
    public TextView shadowTabLabel;

    /**
     * Styling panel holding the tabs; gone in typing mode and made visible by the color button.
     */
    public LinearLayout changeFontLayout;
    public ImageView saveIcon;

    /**
     * Tab content panels switched by the color and set tab listeners.
     */
    public LinearLayout colorsLayout;
    public LinearLayout adjustLayout;
    /**
     * Progress is stored inverted as 255 minus backgroundAlpha, so a fully opaque background (255)
     * shows as 0.
     */
    public SeekBar backgroundOpacitySeekBar;

    public ImageView alignLeftIcon;
    public ImageView alignCenterIcon;
    public ImageView alignRightIcon;

    /**
     * The one style being edited. Leave it null to get the defaults built in onViewCreated, or
     * assign it before the view is created to edit an existing style.
     */
    public TextStyle textStyle;

    /**
     * Receives the result of the save icon; it is not checked for null before use.
     */
    public TextEditListener editListener;

    public TextView sizeLabel;
    public TextView colorLabel;
    public TextView backgroundLabel;
    public TextView radiusLabel;
    public TextView widthLabel;
    public TextView heightLabel;

    public CheckBox backgroundCheckBox;
    public SeekBar widthSeekBar;
    public SeekBar textSizeSeekBar;
    public SeekBar seekbarHeight;
    public SeekBar radiusSeekBar;
    /**
     * Text opacity bar, inverted like the background one: progress is 255 minus textAlpha.
     */
    public SeekBar opacitySeekBar;

    /**
     * Shows the styled result; its measured size is copied into textStyle when saving.
     */
    public TextView previewText;
    /**
     * Toolbar whose bottom margin KeyboardMarginRunnable sets to the stored keyboard height.
     */
    public ConstraintLayout editToolsLayout;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Window features must be requested before the dialog's content is set, so the no-title
     * request happens here while the view is still being created.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    /**
     * Installed on every resume. The listener rebuilds the insets with top set to 0 before the
     * decor view applies them, so the layout pads for side and bottom system bars only. For
     * example, insets of left 0, top 63, right 0, bottom 126 reach the decor view as 0, 0, 0, 126.
     */
    @Override
    public final void onResume() {
        super.onResume();
        final View decorView = this.getDialog().getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                View decorView = TextEditorFragment.this.getDialog().getWindow().getDecorView();
                int left = insets.getSystemWindowInsetLeft();
                int right = insets.getSystemWindowInsetRight();
                int bottom = insets.getSystemWindowInsetBottom();
                // Drop the top inset, keep the left, right and bottom ones
                return ViewCompat.onApplyWindowInsets(decorView, insets.replaceSystemWindowInsets(left, 0, right, bottom));
            }
        });
    }

    /**
     * Stretches the dialog window to the whole screen and gives it a transparent background, so
     * only the inflated layout is seen; the null check skips this when the fragment has no dialog.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    /**
     * Runs in a fixed order: default style, view binding, adapters and listeners, optional
     * keyboard margin, then updatePreview. updatePreview touches the seek bars and alignment
     * icons, so it must come after they are bound.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Defaults apply only when no style was supplied. textColor -1 is the int 0xFFFFFFFF,
        // opaque white, and both alpha values of 255 mean fully opaque.
        if (textStyle == null) {
            TextStyle textStyle = new TextStyle();
            textStyle.textSize = 30;
            textStyle.fontName = "36.ttf";
            textStyle.textColor = -1;
            textStyle.textAlpha = 255;
            textStyle.backgroundAlpha = 255;
            textStyle.paddingWidth = 12;
            textStyle.selectedIndex = DEFAULT_INDEX;
            textStyle.showBackground = false;
            textStyle.backgroundRadius = 8;
            textStyle.textAlign = View.TEXT_ALIGNMENT_CENTER;
            this.textStyle = textStyle;
        }
        editText = view.findViewById(R.id.add_text_edit_text);
        keyboardIcon = view.findViewById(R.id.image_view_keyboard);
        colorButton = view.findViewById(R.id.image_view_color);
        alignLeftIcon = view.findViewById(R.id.imageViewAlignLeft);
        alignCenterIcon = view.findViewById(R.id.imageViewAlignCenter);
        alignRightIcon = view.findViewById(R.id.imageViewAlignRight);
        fontTabLabel = view.findViewById(R.id.textViewFont);
        colorTabLabel = view.findViewById(R.id.textViewColor);
        setTabLabel = view.findViewById(R.id.textViewSet);
        shadowTabLabel = view.findViewById(R.id.textViewShadow);

        fontTabIcon = view.findViewById(R.id.imageViewFont);
        colorTabIcon = view.findViewById(R.id.imageViewColor);
        setTabIcon = view.findViewById(R.id.imageViewSet);
        shadowTabIcon = view.findViewById(R.id.imageViewShadow);

        RelativeLayout relativeLayoutBg = view.findViewById(R.id.relativeLayoutBg);

        sizeLabel = view.findViewById(R.id.seekbarSize);
        colorLabel = view.findViewById(R.id.seekbarColor);
        backgroundLabel = view.findViewById(R.id.seekbarBackground);
        radiusLabel = view.findViewById(R.id.seekbarRadius);
        widthLabel = view.findViewById(R.id.seekbarWith);
        heightLabel = view.findViewById(R.id.seekbarHeight);
        saveIcon = view.findViewById(R.id.image_view_save_change);
        changeFontLayout = view.findViewById(R.id.scroll_view_change_font_layout);
        editToolsLayout = view.findViewById(R.id.linear_layout_edit_text_tools);
        fontRecycler = view.findViewById(R.id.recycler_view_fonts);
        shadowRecycler = view.findViewById(R.id.recycler_view_shadow);
        opacitySeekBar = view.findViewById(R.id.seekbar_text_opacity);

        previewText = view.findViewById(R.id.text_view_preview_effect);
        LinearLayout linearLayoutPreview = view.findViewById(R.id.linear_layout_preview);

        backgroundCheckBox = view.findViewById(R.id.checkbox_background);
        widthSeekBar = view.findViewById(R.id.seekbar_width);
        seekbarHeight = view.findViewById(R.id.seekbar_height);
        backgroundOpacitySeekBar = view.findViewById(R.id.seekbar_background_opacity);
        textSizeSeekBar = view.findViewById(R.id.seekbar_text_size);
        radiusSeekBar = view.findViewById(R.id.seekbar_radius);

        colorsLayout = view.findViewById(R.id.linLayoutColors);
        adjustLayout = view.findViewById(R.id.linearLayoutAdjust);

        // The color strips scroll horizontally and pass this fragment to their adapters as the
        // selection listener.
        this.colorRecycler = view.findViewById(R.id.recycler_view_color);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.colorRecycler.setAdapter(new TextColorAdapter(this));

        this.backgroundRecycler = view.findViewById(R.id.recycler_view_bg);
        this.backgroundRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.backgroundRecycler.setAdapter(new BackgroundColorAdapter(this));

        // Gives the edit field a reference back to this fragment.
        editText.setTextFragment(this);

        ArrayList<View> tabButtonsList = new ArrayList<>();
        tabButtonsList.add(keyboardIcon);
        tabButtonsList.add(colorButton);
        tabButtonsList.add(saveIcon);

        keyboardIcon.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        saveIcon.setOnClickListener(this);
        alignLeftIcon.setOnClickListener(this);
        alignCenterIcon.setOnClickListener(this);
        alignRightIcon.setOnClickListener(this);

        // The dialog opens in typing mode, so the styling panel starts hidden.
        changeFontLayout.setVisibility(View.GONE);

        widthSeekBar.setProgress(textStyle.paddingWidth);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        // The field takes focus and SHOW_FORCED opens the keyboard at once, without waiting for a
        // tap.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        //Text size
        int fontSize = 20;
        editText.setTextSize(fontSize);

        // Alignment and color choices made in this class are applied to the preview; the edit
        // field stays centered and white.
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText.setTextColor(Color.parseColor("#ffffff"));

        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // The fragment registers itself as the listener of both grids, so a pick calls back into
        // its FontTarget and OnFontSelectedListener methods.
        fontRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        fontAdapter = new FontAdapter(getContext(), FontUtils.getFonts());
        fontAdapter.listener = this;
        fontRecycler.setAdapter(fontAdapter);

        shadowRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        shadowAdapter = new FontStyleAdapter(getContext(), FontStyles.getAll());
        shadowAdapter.listener = this;
        shadowRecycler.setAdapter(shadowAdapter);

        // Each tab container gets its own listener that swaps the visible panel and recolors the
        // four tabs.
        view.findViewById(R.id.linearLayoutFont).setOnClickListener(new FontTabClickListener(this));
        view.findViewById(R.id.linearLayoutShadow).setOnClickListener(new ShadowTabClickListener(this));
        view.findViewById(R.id.linearLayoutSet).setOnClickListener(new SetTabClickListener(this));
        view.findViewById(R.id.linearLayoutColor).setOnClickListener(new ColorTabClickListener(this));
        // Every control listener receives this fragment, so they all read and write the shared
        // textStyle and views.
        opacitySeekBar.setOnSeekBarChangeListener(new TextOpacitySeekBarListener(this));

        editText.addTextChangedListener(new TextInputWatcher(this));

        backgroundCheckBox.setOnCheckedChangeListener(new BackgroundCheckedChangeListener(this));


        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekBarListener(this));
        seekbarHeight.setOnSeekBarChangeListener(new HeightSeekBarListener(this));

        backgroundOpacitySeekBar.setOnSeekBarChangeListener(new BackgroundOpacitySeekBarListener(this));
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(this));
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));

        // The stored keyboard height defaults to -1 when absent; only a positive value is applied
        // as the toolbar margin. Posting to a Handler defers the layout change until after this
        // method returns.
        int heightOfKeyboard = requireContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1);
        if (heightOfKeyboard > 0) {
            int marginBottom = getContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1);
            new Handler().post(new KeyboardMarginRunnable(this, marginBottom));
        }
        // Draws the preview from the current textStyle now that every view it touches exists.
        updatePreview();
    }


    /**
     * Handles the three alignment icons and the keyboard, color and save buttons; any other id
     * does nothing.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            // Icons change only when moving from start or end alignment. Pressing center again
            // just reapplies the current alignment to the preview.
            case R.id.imageViewAlignCenter: {
                if (this.textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_START || this.textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_END) {
                    this.textStyle.textAlign = View.TEXT_ALIGNMENT_CENTER;

                    alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center_select));
                    alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left));
                    alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right));
                }
                this.previewText.setTextAlignment(this.textStyle.textAlign);

                // Sets the preview text with a trailing space and then trimmed, so the text is set
                // twice and the preview lays out again with the new alignment.
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                return;
            }
            case R.id.imageViewAlignLeft: {
                // Same pattern as center: a change from end or center switches to start and
                // selects the left icon.
                if (textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_END || textStyle.textAlign == View.TEXT_ALIGNMENT_CENTER) {
                    textStyle.textAlign = View.TEXT_ALIGNMENT_TEXT_START;

                    alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left_select));
                    alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center));
                    alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right));
                }
                previewText.setTextAlignment(textStyle.textAlign);


                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                return;
            }
            case R.id.imageViewAlignRight: {
                // A change from center or start switches to end and selects the right icon.
                if (this.textStyle.textAlign == View.TEXT_ALIGNMENT_CENTER || this.textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_START) {
                    this.textStyle.textAlign = View.TEXT_ALIGNMENT_TEXT_END;

                    alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left));
                    alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center));
                    alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right_select));
                }
                previewText.setTextAlignment(this.textStyle.textAlign);
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());
                return;
            }
            // Enters styling mode. The keyboard is hidden, the edit field becomes non-focusable,
            // non-clickable and gone, and the panel's controls are loaded from textStyle.
            case R.id.image_view_color:
                IconTint.apply(requireContext(), R.color.black, keyboardIcon);
                IconTint.apply(requireContext(), R.color.mainColor, colorButton);

                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                changeFontLayout.setVisibility(View.VISIBLE);
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setClickable(false);
                editText.setVisibility(View.GONE);

                // Opacity bars are inverted. For example, backgroundAlpha 200 gives progress 55,
                // and textAlpha 255 gives 0.
                backgroundOpacitySeekBar.setProgress(255 - textStyle.backgroundAlpha);
                textSizeSeekBar.setProgress(textStyle.textSize);
                radiusSeekBar.setProgress(textStyle.backgroundRadius);
                widthSeekBar.setProgress(textStyle.paddingWidth);
                seekbarHeight.setProgress(textStyle.paddingHeight);
                opacitySeekBar.setProgress(255 - textStyle.textAlpha);

                // Both grids use the single selectedIndex as their highlighted position.
                shadowAdapter.selectedPosition = textStyle.selectedIndex;
                fontAdapter.selectedPosition = textStyle.selectedIndex;
                backgroundCheckBox.setChecked(textStyle.showBackground);
                backgroundCheckBox.setChecked(textStyle.showBackground);
                return;
            // Returns to typing mode. It reverses the color button's steps, shows the edit field,
            // focuses it, hides the panel and forces the keyboard open.
            case R.id.image_view_keyboard:
                IconTint.apply(requireContext(), R.color.mainColor, keyboardIcon);
                IconTint.apply(requireContext(), R.color.black, colorButton);

                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setClickable(true);
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                changeFontLayout.setVisibility(View.GONE);
                editToolsLayout.invalidate();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return;
            // Null or empty text counts as a cancel: the keyboard is hidden, onCancel is called
            // and no style is passed back.
            case R.id.image_view_save_change:
                if (textStyle.text == null || textStyle.text.length() == 0) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    editListener.onCancel();
                    dismiss();
                    return;
                }
                // Records the preview's measured size from its last layout pass so the caller gets
                // the space the text occupied.
                textStyle.textWidth = previewText.getMeasuredWidth();
                textStyle.textHeight = previewText.getMeasuredHeight();

                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                editListener.onSave(textStyle);
                dismiss();
                return;
            default:
        }
    }


    /**
     * Copies textStyle onto the preview and moves the padding seek bars to match. It is called at
     * the end of onViewCreated.
     */
    @SuppressLint("WrongConstant")
    public final void updatePreview() {
        // The background is changed only when showBackground is set. A non-zero color is applied
        // as is, and an alpha below 255 reapplies the color with that alpha. A positive radius
        // replaces both with a rounded GradientDrawable in the same color and alpha. For example,
        // an opaque blue with alpha 128 and radius 8 gives a half-transparent blue with 8dp
        // corners.
        if (textStyle.showBackground) {
            if (textStyle.backgroundColor != 0) {
                previewText.setBackgroundColor(textStyle.backgroundColor);
            }
            if (textStyle.backgroundAlpha < 255) {
                previewText.setBackgroundColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
            }
            if (textStyle.backgroundRadius > 0) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtil.dipToPixels(requireContext(), textStyle.backgroundRadius));
                gradientDrawable.setColor(Color.argb(textStyle.backgroundAlpha, Color.red(this.textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
                previewText.setBackground(gradientDrawable);
            }
        }

        // A positive height padding sets top and bottom in pixels and moves the height bar to the
        // same value.
        if (textStyle.paddingHeight > 0) {
            TextView textView = previewText;
            textView.setPadding(textView.getPaddingLeft(), textStyle.paddingHeight, previewText.getPaddingRight(), textStyle.paddingHeight);
            seekbarHeight.setProgress(textStyle.paddingHeight);
        }

        // A positive width padding sets left and right and moves the width bar; the later padding
        // call replaces these left and right values.
        if (textStyle.paddingWidth > 0) {
            TextView textView = previewText;
            textView.setPadding(textStyle.paddingWidth, previewText.getPaddingTop(), textStyle.paddingWidth, previewText.getPaddingBottom());
            widthSeekBar.setProgress(textStyle.paddingWidth);
        }
        // Null text leaves both views unchanged; otherwise the preview and the edit field both
        // show the stored text.
        if (textStyle.text != null) {
            previewText.setText(textStyle.text);
            editText.setText(textStyle.text);
        }


        // Before the style's shader is put on the paint, the preview is moved to a software layer.
        if (textStyle.shader != null) {
            previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewText.getPaint().setShader(textStyle.shader);
        }

        // Only the icon for the current alignment gets its selected image; the other two are left
        // as they are.
        if (textStyle.textAlign == View.TEXT_ALIGNMENT_CENTER) {
            alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center_select));
        } else if (textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_END) {
            alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right_select));
        } else if (textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_START) {
            alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left_select));
        }

        // Left and right padding end up as paddingWidth converted from dp to pixels, while top and
        // bottom keep their current values.
        previewText.setPadding(DensityUtil.dipToPixels(getContext(), textStyle.paddingWidth), previewText.getPaddingTop(), DensityUtil.dipToPixels(getContext(), textStyle.paddingWidth), previewText.getPaddingBottom());

        previewText.setTextColor(textStyle.textColor);

        previewText.setTextAlignment(textStyle.textAlign);
        previewText.setTextSize(textStyle.textSize);


        // The font is looked up by file name last, and then the preview is redrawn.
        FontUtils.applyFont(getContext(), previewText, textStyle.fontName);
        previewText.invalidate();
    }

    /**
     * Callback to the screen that opened the editor; each save-icon press calls exactly one of its
     * methods before the dialog closes.
     */
    public interface TextEditListener {
        void onCancel();

        void onSave(TextStyle textStyle);
    }
}
