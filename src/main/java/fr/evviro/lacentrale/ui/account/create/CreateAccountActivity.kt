/*
 * Runs the sign-up screen as the passive view of a presenter. onCreate inflates the layout,
 * injects the presenter, binds the views and hands itself to the presenter. A tap on the create
 * button sends the three field texts to the presenter. The presenter then calls back into the View
 * methods to clear or flag field errors, toggle the button, or report the outcome. A field error
 * pairs a visible message with a tinted field background, and hideErrors undoes both. On success
 * the screen sets a result code telling the caller whether the user ended up logged in, then
 * closes.
 */
package fr.evviro.lacentrale.ui.account.create

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.core.BaseActivity
import fr.evviro.lacentrale.utils.invalidateBackground
import fr.evviro.lacentrale.utils.setCompatTint
import fr.evviro.lacentrale.utils.setCompatTintList

import javax.inject.Inject

class CreateAccountActivity : BaseActivity(), CreateAccountContract.View {
    @Inject
    lateinit var presenter: CreateAccountContract.Presenter

    @BindView(R.id.create_account_button)
    lateinit var createAccountButton: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.forgotten_password_email_field)
    lateinit var emailField: EditText

    @BindView(R.id.password_field)
    lateinit var passwordField: EditText

    @BindView(R.id.confirm_password_field)
    lateinit var confirmPasswordField: EditText

    @BindView(R.id.general_conditions_text)
    lateinit var generalConditionText: TextView

    @BindView(R.id.general_conditions_switch)
    lateinit var generalConditionsSwitch: Switch

    @BindView(R.id.create_account_error_email_format)
    lateinit var emailFormatError: TextView

    @BindView(R.id.create_account_error_password_length)
    lateinit var passwordLengthError: TextView

    @BindView(R.id.create_account_error_different_passwords)
    lateinit var differentPasswordsError: TextView

    /**
     * Resolved on first use, because reading a color needs the activity's resources, which are not
     * ready while fields are initialised.
     */
    private val errorColor by lazy { ContextCompat.getColor(this, R.color.text_error) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
        // Injection must come before presenter.setView below, which reads the lateinit presenter
        // and would throw if it were still unset.
        LaCentraleApplication.GRAPH.inject(this)
        // Binding runs after setContentView because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.create_account_title)
        }
        presenter.setView(this)

        // Terms text with a clickable link to the general conditions page
        generalConditionText.text = HtmlCompat.fromHtml(
            "J'accepte les <a href=\"https://www.autoportal.example/conditions_generales.php\">Conditions Générales</a> de AutoPortal",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Without LinkMovementMethod the anchor from fromHtml shows as styled text, but tapping it
        // does nothing.
        generalConditionText.movementMethod = LinkMovementMethod.getInstance()
        generalConditionText.setLinkTextColor(ContextCompat.getColor(this, R.color.black))
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    @OnClick(R.id.create_account_button)
    fun onCreateAccountClick() {
        // A null Editable is sent as an empty string, so the presenter always gets three non-null
        // values, possibly empty.
        presenter.createAccount(
            emailField.text?.toString() ?: "",
            passwordField.text?.toString() ?: "",
            confirmPasswordField.text?.toString() ?: ""
        )
    }

    override fun enableCreateButton(enable: Boolean) {
        createAccountButton.isEnabled = enable
    }

    /**
     * Follows the terms switch directly, so unchecking it disables the button whatever the
     * presenter last set through enableCreateButton.
     */
    @OnCheckedChanged(R.id.general_conditions_switch)
    fun onGeneralConditionsSwitched(checked: Boolean) {
        createAccountButton.isEnabled = checked
    }

    override fun hideErrors() {
        emailFormatError.visibility = View.GONE
        passwordLengthError.visibility = View.GONE
        differentPasswordsError.visibility = View.GONE
        // Passing null drops the error tint that the show methods below apply to each field.
        emailField.background.setCompatTintList(null)
        passwordField.background.setCompatTintList(null)
        confirmPasswordField.background.setCompatTintList(null)
        emailField.invalidateBackground()
        passwordField.invalidateBackground()
        confirmPasswordField.invalidateBackground()
    }

    override fun showEmailFormatError() {
        emailFormatError.visibility = View.VISIBLE
        emailField.background.setCompatTint(errorColor)
        emailField.invalidateBackground()
    }

    override fun showPasswordLengthError() {
        passwordLengthError.visibility = View.VISIBLE
        passwordField.background.setCompatTint(errorColor)
        passwordField.invalidateBackground()
    }

    /**
     * Tints both password fields, since a mismatch cannot be pinned on either one alone.
     */
    override fun showDifferentPasswordsError() {
        differentPasswordsError.visibility = View.VISIBLE
        confirmPasswordField.background.setCompatTint(errorColor)
        confirmPasswordField.invalidateBackground()
        passwordField.background.setCompatTint(errorColor)
        passwordField.invalidateBackground()
    }

    override fun onCreationSuccess(loggedIn: Boolean) {
        // loggedIn picks the code: true gives LOGIN_SUCCESS_RESULT_CODE (1), false gives
        // LOGIN_FAILURE_RESULT_CODE (2). The account was created in both cases.
        setResult(if (loggedIn) LOGIN_SUCCESS_RESULT_CODE else LOGIN_FAILURE_RESULT_CODE)
        Toast.makeText(this, getString(R.string.create_account_success), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Unlike onCreationSuccess, the two failure reports leave the screen open, so the user can
     * edit the fields and tap again.
     */
    override fun creationError() {
        Toast.makeText(this, getString(R.string.create_account_error), Toast.LENGTH_SHORT).show()
    }

    override fun showEmailAlreadyUsed() {
        Toast.makeText(this, getString(R.string.create_account_email_already_used), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val LOGIN_SUCCESS_RESULT_CODE = 1
        const val LOGIN_FAILURE_RESULT_CODE = 2
        /**
         * Shares the value 1 with LOGIN_SUCCESS_RESULT_CODE.
         */
        const val LOGIN_SUCCESS_REQUEST_CODE = 1
    }
}
