/*
 * Hosts the main screen: a five-tab bottom bar that switches destinations inside the navigation
 * host, plus a left drawer. onCreate applies the saved theme, configures the system bars and
 * inflates the binding. It then locks the drawer, wires each tab to log a click and call
 * navigateTo, and posts an initial navigateTo for the scan tab. navigateTo keeps exactly one tab
 * selected and only moves the navigation controller when it is not already at the tab's
 * destination. closeDrawer and openDrawer let other code drive the drawer once onCreate has
 * assigned the binding.
 */
package com.galtevik.scanvista.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.galtevik.scanvista.R
import com.galtevik.scanvista.databinding.ActivityMainBinding
import com.galtevik.scanvista.utils.FirebaseEventUtils
import com.galtevik.scanvista.utils.IntentLauncher
import com.galtevik.scanvista.utils.PrefsHolder

class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; closeDrawer, openDrawer and navigateTo throw
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var binding:ActivityMainBinding

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.LEFT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any inflation, so the stored theme is in place
        // when the layout's views are created.
        applyTheme()
        super.onCreate(savedInstanceState)


        //状态栏配置
       ImmersionBar.with(this).navigationBarDarkIcon(false).statusBarDarkFont(false).transparentStatusBar().hideBar(BarHide.FLAG_SHOW_BAR).init()

        // The binding must exist before setContentView and before any listener or posted call
        // reads it.
        binding=ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Firebase页面跟踪
        FirebaseEventUtils.getInstance().logPageView("MainActivity",MainActivity::class.java.name)


        //底部栏
        binding.fragmentContainerView.post {
            // Posted rather than called directly, so it runs after onCreate returns; it selects
            // the scan tab and brings the navigation host to its start destination.
            navigateTo(binding.scanFl)
        }


        // User swipes cannot open the drawer; it opens only through openDrawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        //底部栏
        binding.scanFl.setOnClickListener{
            // Each tab logs its own label before navigating; collectFl is recorded as "Favorites"
            // and settingFl as "Setting".
            FirebaseEventUtils.getInstance().logButtonClick("MainActivity","Scan")
            navigateTo(it)
        }

        binding.historyFl.setOnClickListener{
            FirebaseEventUtils.getInstance().logButtonClick("MainActivity","History")
            navigateTo(it)
        }

        binding.collectFl.setOnClickListener{
            FirebaseEventUtils.getInstance().logButtonClick("MainActivity","Favorites")
            navigateTo(it)
        }

        binding.createFl.setOnClickListener{
            FirebaseEventUtils.getInstance().logButtonClick("MainActivity","Create")
            navigateTo(it)
        }

        binding.settingFl.setOnClickListener{
            FirebaseEventUtils.getInstance().logButtonClick("MainActivity","Setting")
            navigateTo(it)
        }

        //侧滑栏
        binding.shareTv.setOnClickListener {
            FirebaseEventUtils.getInstance().logButtonClick("MainActivity","ShareAppdetail")
            IntentLauncher.shareApp(this)
        }

        binding.ourApps.setOnClickListener {
            FirebaseEventUtils.getInstance().logButtonClick("MainActivity","ShareDEV")
        }
    }

    fun openDrawer(){
        binding.drawerLayout.openDrawer(Gravity.LEFT)
    }

    /**
     * Looks up the controller from the fragment container on each call rather than caching it.
     */
    private fun navigateTo(view:View){
        val navController= findNavController(R.id.fragmentContainerView)
        //先全部置为false
        binding.run{
            // Clearing every tab first means the selection state never shows two highlighted tabs.
            scanFl.isSelected=false
            historyFl.isSelected=false
            collectFl.isSelected=false
            createFl.isSelected=false
            settingFl.isSelected=false
        }
        view.isSelected=true

        when(view.id){
            R.id.scanFl->{
                // For example, on settingsFragment this pops settings off the stack, leaving the
                // start destination on top; inclusive=false keeps the start destination itself.
                if(navController.currentDestination==null||navController.currentDestination?.id!=navController.graph.startDestination){
                    navController.popBackStack(navController.graph.startDestination,false)
                }
            }
            R.id.historyFl->{
                // Each of these branches navigates only when the current destination differs from
                // the target, so repeated taps do not push duplicate copies.
                if(navController.currentDestination?.id!=R.id.scanLogFragment){
                    navController.navigate(R.id.action_nav_home_to_scanLogFragment)
                }
            }
            R.id.collectFl->{
                if(navController.currentDestination?.id!=R.id.scanFavoritesFragment){
                    navController.navigate(R.id.action_nav_home_to_scanFavoritesFragment)
                }
            }
            R.id.createFl->{
                if(navController.currentDestination?.id!=R.id.creteFragment){
                    navController.navigate(R.id.action_nav_home_to_creteFragment)
                }
            }
            R.id.settingFl->{
                if(navController.currentDestination?.id!=R.id.settingsFragment){
                    navController.navigate(R.id.action_nav_home_to_settingsFragment)
                }
            }
        }
        // Every tab switch also closes the drawer, including the initial posted call.
        binding.drawerLayout.closeDrawer(Gravity.LEFT)
    }

    /**
     * 应用主题
     */
    private fun applyTheme() {
        //以ScanVista为默认主题
        val themeStyle=  PrefsHolder.getInt("THEME_STYLE", R.style.ScanVista)
        // Falls back to R.style.ScanVista when nothing is stored under "THEME_STYLE".
        setTheme(themeStyle)
    }


}
