/*
 * Screen that takes an email and asks the presenter for a new password. The presenter then drives
 * the error, loader and success display through the `View` methods below. In `onCreate`, the
 * layout is set before binding so the views exist. Injection also comes before
 * `presenter.setView`, since the presenter is a `lateinit` field filled by the graph.
 */
package fr.evviro.lacentrale.ui.account.forgotten

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.core.BaseActivity
import fr.evviro.lacentrale.utils.invalidateBackground
import fr.evviro.lacentrale.utils.setCompatTint
import fr.evviro.lacentrale.utils.setCompatTintList

import javax.inject.Inject

class ForgottenPasswordActivity : BaseActivity(), ForgottenPasswordContract.View {

    @Inject
    lateinit var presenter: ForgottenPasswordContract.Presenter

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.forgotten_password_email_field)
    lateinit var emailField: AppCompatEditText
    @BindView(R.id.forgotten_password_ask_new_button)
    lateinit var askNewPasswordButton: Button
    @BindView(R.id.forgotten_password_loader)
    lateinit var forgottenPasswordLoader: ProgressBar
    @BindView(R.id.forgotten_password_email_error)
    lateinit var emailFormatError: TextView
    /**
     * Lazy, so the color is read on first use, when the activity already has a context.
     */
    private val errorColor: Int by lazy { ContextCompat.getColor(this, R.color.text_error) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgotten_password)
        LaCentraleApplication.GRAPH.inject(this)
        // Must follow `setContentView`, because the bound views, including the toolbar used next,
        // come from that layout.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.forgotten_password_title)
        }
        presenter.setView(this)
        // Enter submits like the button, only on key-down and only while the button is enabled;
        // every other key event is left unconsumed.
        emailField.setOnKeyListener { _, i, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER && askNewPasswordButton.isEnabled) {
                onAskNewPasswordClick()
                true
            }
            else false
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation just closes this screen and returns `true` to mark it handled.
        finish()
        return true
    }

    @OnClick(R.id.forgotten_password_ask_new_button)
    fun onAskNewPasswordClick() {
        // Null text is sent as an empty string, so the presenter always gets a non-null value.
        presenter.askNewPassword(emailField.text?.toString() ?: "")
    }

    override fun displayError(display: Boolean) {
        if (display) {
            // The error color tints the field background and the error text is shown; the else
            // branch passes null to drop the tint and hides the text.
            emailField.background.setCompatTint(errorColor)
            emailFormatError.visibility = View.VISIBLE
        }
        else {
            emailField.background.setCompatTintList(null)
            emailFormatError.visibility = View.GONE
        }
        // Runs after either branch so the changed tint is applied to the background.
        emailField.invalidateBackground()
    }

    override fun displayLoader(display: Boolean) {
        // Disabling the button while loading also blocks the Enter shortcut, since the key
        // listener checks `isEnabled`.
        askNewPasswordButton.isEnabled = !display
        forgottenPasswordLoader.visibility = if (display) View.VISIBLE else View.GONE
    }

    override fun displaySuccess() {
        // A short toast only; the activity stays open after success.
        Toast.makeText(this, getString(R.string.forgotten_password_success_message), Toast.LENGTH_SHORT).show()
    }
}
