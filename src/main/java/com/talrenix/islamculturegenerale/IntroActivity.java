/*
 * Runs a swipeable onboarding slider whose pages come from SliderPagerAdapter, with tab indicators
 * bound to the pager. On Lollipop and later it is drawn edge to edge under a transparent status
 * bar. A button advances one page at a time and changes its label on the last page; from the last
 * page it opens MainMenuActivity and finishes the intro.
 */
package com.talrenix.islamculturegenerale;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class IntroActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private Button button;
    private SliderPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These layout flags let content extend under the status bar, and changeStatusBarColor
            // then makes that bar transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_intro);

        getSupportActionBar().hide();

        viewPager = findViewById(R.id.pagerIntroSlider);
        TabLayout tabLayout = findViewById(R.id.tabs);
        button = findViewById(R.id.button);


        // With this behavior only the visible fragment reaches the resumed state; the others stop
        // at started.
        adapter = new SliderPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        changeStatusBarColor();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with three pages: from page 1 the target is 2, which is below the count,
                // so the pager moves. From page 2 the target is 3, so the home screen opens.
                int page = viewPager.getCurrentItem() + 1;
                if (page < adapter.getCount()) {
                    viewPager.setCurrentItem(page);
                } else {
                    launchHomeScreen();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
            }
            public void onPageSelected(int position) {
                // Checking for last page
                // If last page, the button reads Get started
                if (position == adapter.getCount() - 1) {
                    button.setText(R.string.get_started);
                } else {
                    button.setText(R.string.next);
                }
            }

            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    private void launchHomeScreen() {
        startActivity(new Intent(this, MainMenuActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Finishing removes the intro from the back stack, so pressing Back from the menu does not
        // return here.
        finish();
    }
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
