/*
 * Shows a tabbed statistics screen: a four-page ViewPager2 backed by ScoreboardTabAdapter, with a
 * TabLayout whose tab labels come from the adapter's getItemTitle. The adapter is set on the pager
 * before the mediator is attached, and the mediator keeps tabs and pages in step as either
 * changes.
 */
package se.telrolor.sbgfclock.scoreboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import se.telrolor.sbgfclock.R;

public class ScoreboardTabActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager2 viewPager;
    ScoreboardTabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_scoreboard);

        tabAdapter = new ScoreboardTabAdapter(getSupportFragmentManager(), getLifecycle(), this);

        viewPager = findViewById(R.id.pager);

        // The pager adapter, which provides the pages to the view pager widget.
        viewPager.setAdapter(tabAdapter);

        tabLayout = findViewById(R.id.tab_layout);
        // The true argument makes the mediator rebuild the tabs whenever the adapter's data
        // changes; the lambda labels each tab by its page position.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, true,
                (tab, position) -> tab.setText(tabAdapter.getItemTitle(position)));

        // attach() needs the pager to already have an adapter, so it must come after setAdapter.
        tabLayoutMediator.attach();
    }
}
