/*
 * Runs the login screen: it shows the email and password form, passes what the user typed to an
 * injected presenter, and reacts to the presenter's callbacks. onCreate must inject dependencies
 * and bind views before anything else, then registers itself as the presenter's view. A submit
 * comes from the connection button or the Enter key, and both call the same handler. The presenter
 * then calls back displayLoader, displayError or connectionSuccess. Account creation is opened for
 * a result, and the matching success result closes this screen as well.
 */
package fr.evviro.lacentrale.ui.account.login

import android.content.Intent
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
import androidx.core.text.HtmlCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.account.create.CreateAccountActivity
import fr.evviro.lacentrale.ui.core.BaseActivity
import fr.evviro.lacentrale.ui.core.util.Intents
import fr.evviro.lacentrale.utils.UlTagHandler
import fr.evviro.lacentrale.utils.invalidateBackground
import fr.evviro.lacentrale.utils.setCompatTint
import fr.evviro.lacentrale.utils.setCompatTintList

import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginContract.View {

    /**
     * Lazy because looking up a resource needs the activity to be attached to its context, which
     * has not happened yet while the object is being constructed; it is first read in
     * displayError.
     */
    private val errorColor by lazy { ContextCompat.getColor(this, R.color.text_error) }

    @Inject
    lateinit var presenter: LoginContract.Presenter

    @Inject
    lateinit var trackingHelper: TrackingHelper

    @BindView(R.id.forgotten_password_email_field)
    lateinit var emailField: AppCompatEditText

    @BindView(R.id.password_field)
    lateinit var passwordField: AppCompatEditText

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.create_account_description)
    lateinit var createAccountDescription: TextView

    @BindView(R.id.incorrect_login_text)
    lateinit var incorrectLoginField: TextView

    @BindView(R.id.connection_loader)
    lateinit var connectionLoader: ProgressBar

    @BindView(R.id.connection_button)
    lateinit var connectionButton: Button

    @BindView(R.id.create_account_button)
    lateinit var createAccountButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Injection has to come before presenter.setView and trackingHelper below; an unset
        // lateinit field throws if it is read. ButterKnife.bind has to come after setContentView
        // because it finds views in the inflated layout.
        LaCentraleApplication.GRAPH.inject(this)
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.login_title)
        }

        // trimMargin strips each line's indentation up to the '|' marker, and the ul and li tags
        // are passed to UlTagHandler for rendering.
        createAccountDescription.text = HtmlCompat.fromHtml(
            """Votre compte vous permet de :
            |<ul>
            |    <li><b>Enregistrer</b> vos recherches,</li>
            |    <li><b>Conserver</b> les annonces qui vous intéressent,</li>
            |    <li><b>Créer des alertes e-mails</b> et recevoir les annonces qui correspondent à votre recherche</li>
            |</ul>""".trimMargin(),
            HtmlCompat.FROM_HTML_MODE_COMPACT,
            null,
            UlTagHandler
        )

        // This has to run before any submit, because the presenter calls back into the view as
        // soon as login starts.
        presenter.setView(this)
        // Enter on the password field submits the login form
        passwordField.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        // displayLoader disables the button while a request is in flight, so
                        // pressing Enter then does not start a second login.
                        if (connectionButton.isEnabled) {
                            onConnectionClick()
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            // Other keys, and Enter while the button is disabled, fall through to normal
            // field handling.
            false
        }

        trackingHelper.trackLoginPage()
    }

    /**
     * The toolbar's up arrow just closes this screen rather than moving to a parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The screen closes only when both the request code and the result code match; any other
        // result is passed to the superclass.
        if (requestCode == CreateAccountActivity.LOGIN_SUCCESS_REQUEST_CODE && resultCode == CreateAccountActivity.LOGIN_SUCCESS_RESULT_CODE) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @OnClick(R.id.forgotten_password_button)
    fun onForgottenPasswordClick() {
        startActivity(Intents.createForgottenPasswordIntent(this))
    }

    @OnClick(R.id.create_account_button)
    fun onCreateAccountClick() {
        trackingHelper.trackCreateAccountClick()
        // This request code is the one onActivityResult checks, so a successful account creation
        // also ends the login screen.
        startActivityForResult(Intents.createCreateAccountIntent(this), CreateAccountActivity.LOGIN_SUCCESS_REQUEST_CODE)
    }

    @OnClick(R.id.connection_button)
    fun onConnectionClick() {
        // An empty field gives an empty string, and the presenter receives the values without any
        // checks here.
        presenter.login(emailField.text?.toString() ?: "", passwordField.text?.toString() ?: "")
    }

    /**
     * Disabling the connection button also blocks the Enter-key path, which checks
     * connectionButton.isEnabled.
     */
    override fun displayLoader(display: Boolean) {
        connectionButton.isEnabled = !display
        createAccountButton.isEnabled = !display
        connectionLoader.visibility = if (display) View.VISIBLE else View.GONE
    }

    override fun connectionSuccess() {
        Toast.makeText(this, "Connexion réussie", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * A tint is applied to or cleared from both field backgrounds; invalidateBackground forces
     * them to redraw with the new tint.
     */
    override fun displayError(display: Boolean) {
        if (display) {
            emailField.background.setCompatTint(errorColor)
            passwordField.background.setCompatTint(errorColor)
            incorrectLoginField.visibility = View.VISIBLE
        } else {
            emailField.background.setCompatTintList(null)
            passwordField.background.setCompatTintList(null)
            incorrectLoginField.visibility = View.GONE
        }
        emailField.invalidateBackground()
        passwordField.invalidateBackground()
    }

}
