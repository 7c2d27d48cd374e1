/*
 * Hosts a login WebView that steps through the portal's sign-in pages one at a time and then opens
 * the main activity. onViewCreated builds the list of pages not already stored in PortalPrefs and
 * loads the first one. It also sets up a SignInWebViewClient whose hide-page callback loads the
 * next page and whose show-page callback finishes login. pendingPages and presenter are shared
 * between that setup and the delayed callbacks, and the connection callbacks show or hide a
 * connection banner.
 */
package com.mivetec.ui.login

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivetec.R
import com.mivetec.provider.PortalProvider
import com.mivetec.model.SignInModel
import com.mivetec.web.CookieConfigurer
import com.mivetec.web.PortalPrefs
import com.mivetec.web.SignInWebViewClient
import com.mivetec.web.WebViewController
import com.mivetec.ui.base.BaseFragment
import com.mivetec.ui.main.MainActivity

class LoginFragment : BaseFragment() {

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    /**
     * Holds the sign-in pages still to load. onViewCreated takes the first page from it and
     * loadNext takes each later one.
     */
    private var pendingPages: Iterator<SignInModel> ?= null
    private var presenter: WebViewController ?= null

    private fun showConnectionState() {
        findCachedView(R.id.fragmentLoginConnectionState).visibility = View.VISIBLE
    }

    private fun hideConnectionState() {
        findCachedView(R.id.fragmentLoginConnectionState).visibility = View.GONE
    }

    private fun loadNext() {
        Handler().postDelayed({
            // Each call takes one page from the iterator and loads it 2000 ms after the hide-page
            // callback fires.
            presenter?.loadUrl(pendingPages?.next()?.startDestination)
        }, 2000)
    }

    private fun onFinishLogin() {
        // Waits 2000 ms before leaving, the same delay loadNext uses between pages.
        Handler().postDelayed({
            openMainActivity()
        }, 2000)
    }

    private fun openMainActivity() {
        // Does nothing once the fragment is detached, because activity is then null. finish()
        // closes the login screen after MainActivity starts.
        activity?.apply {
            MainActivity.start(this)
            this.finish()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkConnection()
        // Cookies are enabled on the WebView before the controller configures it and before any
        // URL loads.
        val cookieConfigurer = CookieConfigurer(view.findViewById(R.id.loginWebView))
        cookieConfigurer.acceptCookies()
        this.presenter = WebViewController(view.findViewById(R.id.loginWebView))
        this.presenter?.configure()
        this.presenter?.setClient(SignInWebViewClient().apply {
            this.setHidePage(this@LoginFragment::loadNext)
            this.setShowPage(this@LoginFragment::onFinishLogin)})
        this.context?.apply {
            val portalPrefs = PortalPrefs(this)
            // Skip the sign-in pages already stored in the preferences
            this@LoginFragment.pendingPages = portalPrefs.getSignInPages()?.let {
                // When pages are stored, a mutable copy of the provider's pages is filtered. With
                // none stored, the full provider list is used.
                PortalProvider.instance.signInPages().toMutableList().apply {
                    for (storedPage in it) {
                        // Removes the first provider page whose startDestination equals a stored
                        // page's. When nothing matches, firstOrNull yields null and the list stays
                        // as it is. For example, provider pages A, B, C with A stored leave B, C.
                        this.firstOrNull { page -> page.startDestination == storedPage.startDestination }.let { match -> this.remove(match) }
                    }
                }.iterator()
            } ?: PortalProvider.instance.signInPages().iterator()
            // Only the first page loads here; later pages load through the hide-page callback.
            // With no page pending, login moves on as when the first page ends.
            if (pendingPages?.hasNext() == true) presenter?.loadUrl(pendingPages?.next()?.startDestination) else onFinishLogin()
        }

        // The !! throws if the inflated layout has no refresh button. A tap reloads the current
        // page and checks the connection again.
        view.findViewById<View>(R.id.fragmentLoginRefreshButton)!!.setOnClickListener {
            presenter?.reload()
            checkConnection()
        }
    }

    /**
     * Hides the connection-state view that onDisconnected made visible.
     */
    override fun onConnected() {
        hideConnectionState()
    }

    override fun onDisconnected() {
        showConnectionState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
