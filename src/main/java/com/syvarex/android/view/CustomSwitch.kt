/*
 * Implements a two-option switch whose look and text come from a Config. The constructors only
 * load a default Config; the child views exist once setConfig or inflateViews runs, which picks a
 * layout by SDK level, looks up the children and wires listeners. Above KITKAT the track can be
 * tapped or dragged and the thumb follows a MotionLayout; at or below KITKAT only clicks on the
 * two track halves toggle, and a guideline moves the thumb. State changes go through setValue,
 * which updates checked and notifies the listener, and then through updateAppearance, which
 * repaints from the current Config.
 */
package com.syvarex.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.syvarex.android.R

class CustomSwitch : ConstraintLayout {
    var trackView: View? = null
    var trackLeftView: View? = null
    var trackRightView: View? = null
    var guideLeft: Guideline? = null
    var guideRight: Guideline? = null
    var thumbView: ImageView? = null
    var backgroundView: ImageView? = null
    var motionLayout: ConstraintLayout? = null
    /**
     * Notified only by setValue, and only when the value actually changes;
     * setCheckedWithoutNotifyingListeners skips it entirely.
     */
    private var listener: OnCheckedChangeListener? = null
    private var checked = false
    private var touchDownTime: Long = 0
    private var touchDownX: Float = 0f
    var leftOptionView: LocaleAwareTextView? = null
    var rightOptionView: LocaleAwareTextView? = null
    private lateinit var config: Config
    /**
     * Mirrors the enabled flag so the touch overrides can swallow events while disabled.
     */
    private var enabled = true
    /**
     * Horizontal fraction for guideline placement; 0.33 is used until onLayout computes a real
     * value from the view's size.
     */
    private var guidePercent = 0.33f

    val value: Boolean
        get() = checked

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Drives drag and tap on the MotionLayout track and always consumes the event. DOWN, MOVE and
     * any other non-final action take the else branch, so the value follows the finger
     * immediately. Example, width 200 and unchecked: DOWN at x=30 gives progress 0.15 and no
     * change; a quick UP at x=40 gives (100-30)*(100-40)>0, so it counts as a tap and flips to
     * checked.
     */
    private fun handleTouch(view: View, motionEvent: MotionEvent): Boolean {
        var didInvertValue = false
        val midPoint = view.width.toFloat() / 2
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis()
            touchDownX = motionEvent.x
        }
        if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
            // A short touch that starts and ends on the same side of the middle counts as a tap
            didInvertValue = (System.currentTimeMillis() - touchDownTime < TAP_THRESHOLD_MS
                    && (midPoint - touchDownX) * (midPoint - motionEvent.x) > 0)
            if (didInvertValue) setValue(!checked)
            updateAppearance(checked, true)
        } else {
            // Finger position as a 0..1 fraction of the track width; 0.5 is the switching point.
            val progress = motionEvent.x / view.width
            (motionLayout as MotionLayout).setProgress(progress)
            // Crossing the midpoint zeroes touchDownTime, so the elapsed time at release exceeds
            // the threshold and the release cannot count as a tap that flips the value back.
            // Example: DOWN at x=150 of 200 while unchecked sets checked here, and the release
            // leaves it set.
            if (checked != (progress > 0.5)) touchDownTime = 0
            // Can fire the listener repeatedly during one drag, once each time the finger crosses
            // the midpoint.
            setValue(progress > 0.5)
            updateAppearance(checked, false)
        }
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupListeners() {
        leftOptionView?.setText(config.leftOptionText)
        rightOptionView?.setText(config.rightOptionText)
        // The touch handler casts motionLayout to MotionLayout, so it is wired only on the path
        // that inflates the MotionLayout-based layout.
        trackView?.setOnTouchListener { view, motionEvent -> handleTouch(view, motionEvent) }
        trackRightView?.setOnClickListener {
            onTrackRightClick(it)
        }
        trackLeftView?.setOnClickListener {
            onTrackLeftClick(it)
        }
        // Snaps the thumb and colours to the initial checked value taken from the Config.
        updateAppearance(checked, true)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while disabled intercepts the whole gesture, so no child view sees it.
        return if (!enabled) true else super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Half the height as a fraction of the width, used to place the guides
            guidePercent = (bottom - top).toFloat() / 2 / (right - left)
            // Only the MotionLayout layout gets both guides set here; the legacy layout moves
            // guideLeft in updateAppearance using the same guidePercent. Example: a 300x60 view
            // gives 30/300 = 0.1, putting the guides at 0.1 and 0.9.
            motionLayout.apply {
                if (this is MotionLayout) {
                    guideLeft?.setGuidelinePercent(guidePercent)
                    guideRight?.setGuidelinePercent(1 - guidePercent)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes every event while disabled, so the disabled switch swallows touches instead of
        // passing them to its parent.
        return if (!enabled) true else super.onTouchEvent(event)
    }

    private fun onTrackRightClick(view: View) {
        setValue(!checked)
        updateAppearance(checked, true)
    }

    /**
     * Runs for every constructor, so config is initialised before setConfig or inflateViews reads
     * it.
     */
    init {
        config = Config.defaultConfig(context)

    }

    private fun onTrackLeftClick(view: View) {
        setValue(!checked)
        updateAppearance(checked, true)
    }

    /**
     * The early return keeps repeated calls with the same value from notifying the listener again.
     */
    private fun setValue(value: Boolean) {
        if (checked == value) return

        checked = value
        if (listener != null) listener!!.onChange(value)
    }

    private fun onTrackRightTap(view: View) {
        setValue(!checked)
        updateAppearance(checked, true)
    }

    private fun onTrackLeftTap(view: View) {
        setValue(!checked)
        updateAppearance(checked, true)
    }

    fun inflateViews() {
        // Inflating with this as the parent returns this, so the lookups below search the whole
        // switch.
        val root = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            inflate(context, R.layout.custom_switch, this)
        else inflate(context, R.layout.custom_switch_v19, this)
        leftOptionView = root.findViewById<LocaleAwareTextView>(R.id.txtLeftOption)
        rightOptionView = root.findViewById<LocaleAwareTextView>(R.id.txtRightOption)
        trackView = root.findViewById(R.id.viewTrack)
        trackLeftView = root.findViewById(R.id.viewTrackLeft)
        trackRightView = root.findViewById(R.id.viewTrackRight)
        guideLeft = root.findViewById(R.id.guideLeft)
        guideRight = root.findViewById(R.id.guideRight)
        thumbView = root.findViewById(R.id.switchThumb)
        backgroundView = root.findViewById(R.id.switchBackground)
        motionLayout = root.findViewById(R.id.switchMotion)
        // Must follow the lookups above, because both setup methods read the views found there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) setupListeners()
        else setupLegacyListeners()
    }

    fun setupLegacyListeners() {
        leftOptionView?.setText(config.leftOptionText)
        rightOptionView?.setText(config.rightOptionText)
        trackRightView?.setOnClickListener {
            onTrackRightTap(it)
        }
        trackLeftView?.setOnClickListener {
            onTrackLeftTap(it)
        }
        updateAppearance(checked, true)
    }

    fun setChecked(value: Boolean) {
        setValue(value)
        updateAppearance(checked, true)
    }

    /**
     * Updates the state and visuals without the listener, for syncing the switch from outside.
     */
    fun setCheckedWithoutNotifyingListeners(value: Boolean) {
        checked = value
        updateAppearance(checked, true)
    }

    /**
     * Replaces the Config, takes its checked value as the current state and inflates the views
     * again; this is the usual entry point after construction.
     */
    fun setConfig(config: Config) {
        this.config = config
        this.checked = config.checked
        inflateViews()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Stored in addition to the superclass flag, because the touch overrides read this field.
        this.enabled = enabled
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    fun toggle() {
        setValue(!checked)
        updateAppearance(checked, true)
    }

    /**
     * Takes checked as a parameter, which shadows the field. When checked, the left text takes
     * selectedTextColor and the right text takes textColor; when unchecked, the two are swapped.
     * The colour fields are passed straight to setTextColor as colour values. With shouldAnimate
     * false, only drawables and colours change, so a drag can set the thumb position itself.
     */
    fun updateAppearance(checked: Boolean, shouldAnimate: Boolean) {
        if (checked) {
            backgroundView?.setImageResource(config.selectedLayoutBackground)
            thumbView?.setImageResource(config.selectedThumbBackground)
            rightOptionView?.setTextColor(config.textColor)
            leftOptionView?.setTextColor(config.selectedTextColor)
            if (shouldAnimate) {
                // The MotionLayout is checked first because MotionLayout is itself a
                // ConstraintLayout; the guideline branch runs only for the legacy layout.
                if (motionLayout is MotionLayout) (motionLayout as MotionLayout).transitionToEnd()
                else if (motionLayout is ConstraintLayout) guideLeft?.setGuidelinePercent(
                    (1 - guidePercent)
                )
            }
        } else {
            backgroundView?.setImageResource(config.layoutBackground)
            thumbView?.setImageResource(config.thumbBackground)
            rightOptionView?.setTextColor(config.selectedTextColor)
            leftOptionView?.setTextColor(config.textColor)
            if (shouldAnimate) {
                if (motionLayout is MotionLayout) (motionLayout as MotionLayout).transitionToStart()
                else if (motionLayout is ConstraintLayout) guideLeft?.setGuidelinePercent(
                    (guidePercent)
                )
            }
        }
    }

    /**
     * Builder-style settings holder. Each with-method mutates this instance and returns it, and
     * instances are obtained only through create or defaultConfig.
     */
    class Config private constructor() {
        @ColorRes
        var textColor: Int = 0

        var checked: Boolean = false

        @ColorRes
        var selectedTextColor: Int = 0

        var leftOptionText: String? = null

        /**
         * Drawable fields start at -1 until a with-method sets them.
         */
        @DrawableRes
        var layoutBackground: Int = -1

        @DrawableRes
        var selectedLayoutBackground: Int = -1

        var rightOptionText: String? = null

        @DrawableRes
        var thumbBackground: Int = -1

        @DrawableRes
        var selectedThumbBackground: Int = -1

        fun withChecked(checked: Boolean): Config {
            this.checked = checked
            return this
        }

        fun withLayoutBackground(@DrawableRes res: Int): Config {
            this.layoutBackground = res
            return this
        }

        fun withLeftOptionText(string: String?): Config {
            this.leftOptionText = string
            return this
        }

        fun withRightOptionText(string: String?): Config {
            this.rightOptionText = string
            return this
        }

        fun withSelectedLayoutBackground(@DrawableRes res: Int): Config {
            this.selectedLayoutBackground = res
            return this
        }

        fun withSelectedTextColor(@ColorRes res: Int): Config {
            this.selectedTextColor = res
            return this
        }

        fun withSelectedThumbBackground(@DrawableRes res: Int): Config {
            this.selectedThumbBackground = res
            return this
        }

        fun withTextColor(@ColorRes res: Int): Config {
            this.textColor = res
            return this
        }

        fun withThumbBackground(@DrawableRes res: Int): Config {
            this.thumbBackground = res
            return this
        }

        companion object {
            fun create(): Config {
                return Config()
            }

            /**
             * Baseline Config: active and deactivated labels, the same drawables for both states,
             * an orange selected colour and black text, unchecked.
             */
            fun defaultConfig(context: Context): Config {
                return create()
                    .withLeftOptionText(context.getString(R.string.active))
                    .withRightOptionText(context.getString(R.string.deactivated))
                    .withLayoutBackground(R.drawable.order_confirmation_payment_type_bg)
                    .withSelectedLayoutBackground(R.drawable.order_confirmation_payment_type_bg)
                    .withThumbBackground(R.drawable.order_confirmation_payment_type_tumb)
                    .withSelectedThumbBackground(R.drawable.order_confirmation_payment_type_tumb)
                    .withSelectedTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                    .withTextColor(Color.parseColor("#000000"))
                    .withChecked(false)
            }
        }
    }

    interface OnCheckedChangeListener {
        fun onChange(checked: Boolean)
    }

    companion object {
        /**
         * Touches shorter than this, in milliseconds, can count as taps in handleTouch.
         */
        private const val TAP_THRESHOLD_MS: Long = 150
    }
}
