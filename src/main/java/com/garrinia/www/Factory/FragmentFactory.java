/*
 * Turns integer type codes into fragment instances and remembers each one, so repeated requests
 * for a code yield the same object. createFragment serves BaseFragment screens for codes 0 to 24
 * through mCacheFragments, while createTabFragment serves BaseSubclassFragment course sub-pages
 * for codes 0 to 4 through mCacheTabFragments. The two caches are static and independent, so
 * instances are shared by every caller for as long as the class is loaded. No method in this class
 * removes an entry. Each method checks its cache before constructing anything.
 */
package com.garrinia.www.Factory;

import com.garrinia.www.Fragment.AllFragment;
import com.garrinia.www.Fragment.CollectActiclFragment;
import com.garrinia.www.Fragment.CollectClassFragment;
import com.garrinia.www.Fragment.CollectVideoFragment;
import com.garrinia.www.Fragment.PayFragment;
import com.garrinia.www.Fragment.PublishActiclFragment;
import com.garrinia.www.Fragment.PublishAnswerFragment;
import com.garrinia.www.Fragment.PublishClassFragment;
import com.garrinia.www.Fragment.PublishVideoFragment;
import com.garrinia.www.Fragment.WaittingPayFragment;
import com.garrinia.www.Fragment.channel.CharmPagerFragment;
import com.garrinia.www.Fragment.channel.ClassPagerMoreFragmentment;
import com.garrinia.www.Fragment.channel.ClassPagerSaveLoveFragment;
import com.garrinia.www.Fragment.channel.LoveSkellsPagerFragment;
import com.garrinia.www.Fragment.channel.ManagerMarriagePagerFragment;
import com.garrinia.www.Fragment.search.SearchAnswerFragment;
import com.garrinia.www.Fragment.search.SearchArticlFragment;
import com.garrinia.www.Fragment.search.SearchComprehensiveFragment;
import com.garrinia.www.Fragment.search.SearchCourseFragment;
import com.garrinia.www.Fragment.search.SearchTeacherFragment;
import com.garrinia.www.Fragment.search.SearchVideoFragment;
import com.garrinia.www.Fragment.tabFragment.CourseFragment;
import com.garrinia.www.Fragment.tabFragment.HomeFragment;
import com.garrinia.www.Fragment.tabFragment.MyselfFragment;
import com.garrinia.www.Fragment.video.VideoCharmFragment;
import com.garrinia.www.Fragment.video.VideoFamaleFragment;
import com.garrinia.www.Fragment.video.VideoMaleFragment;
import com.garrinia.www.Fragment.video.VideoRcommendFragment;
import com.garrinia.www.Fragment.video.VideoSaveLoveFragment;
import com.garrinia.www.Fragment.video.VideoVideoFragment;
import com.garrinia.www.base.BaseFragment;
import com.garrinia.www.base.BaseSubclassFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    private static final String TAG = "FragmentFactory";
    /**主页面选项卡*/
    public static final int FRAGMENT_HOME = 0;
    public static final int FRAGMENT_COURSE = 1;
    public static final int FRAGMENT_MYSELF = 2;

    /**个人中心*/
    public static final int FRAGMENT_ALL = 3;
    /**
     * The personal-centre codes 3 to 12 continue after the three tab codes, which keeps every
     * createFragment code unique within mCacheFragments.
     */
    public static final int FRAGMENT_WAITING_PAY = 4;
    public static final int FRAGMENT_PAY = 5;
    public static final int FRAGMENT_COLLECT_ACTICL = 6;
    public static final int FRAGMENT_COLLECT_VIDEO = 7;
    public static final int FRAGMENT_COLLECT_CLASS = 8;
    public static final int FRAGMENT_PUBLISH_ANSWER = 9;
    public static final int FRAGMENT_PUBLISH_ACTICL = 10;
    public static final int FRAGMENT_PUBLISH_VIDEO = 11;
    public static final int FRAGMENT_PUBLISH_CLASS = 12;

    /**搜索*/
    public static final int COMPREHENSIVE = 13;
    /**
     * The search codes 13 to 18 continue the same sequence; COMPREHENSIVE is the first search code
     * even though it lacks the SEARCH_ prefix.
     */
    public static final int SEARCH_VIDEO = 14;
    public static final int SEARCH_ANSWER = 15;
    /**
     * Resolves to SearchCourseFragment in createFragment.
     */
    public static final int SEARCH_CLASS = 16;
    public static final int SEARCH_ARCTICL = 17;
    public static final int SEARCH_TEACHER = 18;

    /**视频爱秀*/
    public static final int VIDEO_RECOMMEND = 19;
    /**
     * The video codes 19 to 24 close the createFragment range; any code below 0 or above 24
     * matches no case there.
     */
    public static final int VIDEO_VIDEO = 20;
    public static final int VIDEO_MALE = 21;
    public static final int VIDEO_FAMALE = 22;
    public static final int VIDEO_SAVE_LOVE = 23;
    public static final int VIDEO_CHARM = 24;

    /**课程模块子fragment*/
    public static final int CLASSPAGER_MORE = 0;
    /**
     * The course sub-page codes restart at 0, so they share numbers 0 to 4 with FRAGMENT_HOME
     * through FRAGMENT_WAITING_PAY. They must only be passed to createTabFragment. Given to
     * createFragment, CLASS_SAVE_LOVE_FRAGMENT (1) would return the CourseFragment built for
     * FRAGMENT_COURSE.
     */
    public static final int CLASS_SAVE_LOVE_FRAGMENT = 1;
    public static final int CLASS_MANAGER_MARRIAGE = 2;
    public static final int LOVE_SKELL_SPAGER_FRAGMENT = 3;
    public static final int CLASS_CHARMPAGER = 4;

    /**
     * Keyed by createFragment code. It is public and static, so any class can read or change it,
     * and it keeps every created screen reachable.
     */
    public static Map<Integer, BaseFragment> mCacheFragments = new HashMap<>();
    /**
     * Plays the same role for createTabFragment; its keys reuse the numbers in mCacheFragments,
     * but the two maps never mix.
     */
    public static Map<Integer, BaseSubclassFragment> mCacheTabFragments = new HashMap<>();

    /**
     * Returns the cached fragment for fragmentType, or builds the matching subclass, caches it and
     * returns it. Example: the first call with FRAGMENT_PAY (5) creates a PayFragment and stores
     * it under key 5; the second call finds key 5 and returns that same instance.
     */
    public static BaseFragment createFragment(int fragmentType) {
        BaseFragment fragment = null;
        //先在工厂类中查找一下
        if (mCacheFragments.containsKey(fragmentType)) {
            return  mCacheFragments.get(fragmentType);
        }else{
            // There is no default branch, so a code with no case, such as 25, leaves fragment
            // null.
            switch (fragmentType){
                case FRAGMENT_HOME:
                    fragment = new HomeFragment();
                    break;
                case FRAGMENT_COURSE:
                    fragment = new CourseFragment();
                    break;
                case FRAGMENT_MYSELF:
                    fragment = new MyselfFragment();
                    break;
                case FRAGMENT_ALL:
                    fragment = new AllFragment();
                    break;
                case FRAGMENT_WAITING_PAY:
                    fragment = new WaittingPayFragment();
                    break;
                case FRAGMENT_PAY:
                    fragment = new PayFragment();
                    break;
                case FRAGMENT_COLLECT_ACTICL:
                    fragment = new CollectActiclFragment();
                    break;
                case FRAGMENT_COLLECT_VIDEO:
                    fragment = new CollectVideoFragment();
                    break;
                case FRAGMENT_COLLECT_CLASS:
                    fragment = new CollectClassFragment();
                    break;
                case FRAGMENT_PUBLISH_ANSWER:
                    fragment = new PublishAnswerFragment();
                    break;
                case FRAGMENT_PUBLISH_ACTICL:
                    fragment = new PublishActiclFragment();
                    break;
                case FRAGMENT_PUBLISH_VIDEO:
                    fragment = new PublishVideoFragment();
                    break;
                case FRAGMENT_PUBLISH_CLASS:
                    fragment = new PublishClassFragment();
                    break;
                case COMPREHENSIVE:
                    fragment = new SearchComprehensiveFragment();
                    break;
                case SEARCH_VIDEO:
                    fragment = new SearchVideoFragment();
                    break;
                case SEARCH_ANSWER:
                    fragment = new SearchAnswerFragment();
                    break;
                case SEARCH_CLASS:
                    fragment = new SearchCourseFragment();
                    break;
                case SEARCH_ARCTICL:
                    fragment = new SearchArticlFragment();
                    break;
                case SEARCH_TEACHER:
                    fragment = new SearchTeacherFragment();
                    break;
                case VIDEO_RECOMMEND:
                    fragment = new VideoRcommendFragment();
                    break;
                case VIDEO_VIDEO:
                    fragment = new VideoVideoFragment();
                    break;
                case VIDEO_MALE:
                    fragment = new VideoMaleFragment();
                    break;
                case VIDEO_FAMALE:
                    fragment = new VideoFamaleFragment();
                    break;
                case VIDEO_SAVE_LOVE:
                    fragment = new VideoSaveLoveFragment();
                    break;
                case VIDEO_CHARM:
                    fragment = new VideoCharmFragment();
                    break;
            }

            // The result is stored even when it is null, so an unmatched code keeps returning null
            // from the cache on later calls without reaching the switch again.
            mCacheFragments.put(fragmentType,fragment);
        }

        return fragment;
    }

    /**
     * Works like createFragment, but over the course sub-page codes 0 to 4 and mCacheTabFragments.
     * Example: createTabFragment(CLASS_CHARMPAGER) first builds a CharmPagerFragment under key 4,
     * then returns it on every later call.
     */
    public static BaseSubclassFragment createTabFragment(int fragmentType) {

        BaseSubclassFragment mfragment = null;
        //先在工厂类中查找一下
        if (mCacheTabFragments.containsKey(fragmentType)) {
            return  mCacheTabFragments.get(fragmentType);
        }else{
            switch (fragmentType){
                case CLASSPAGER_MORE:
                    mfragment = new ClassPagerMoreFragmentment();
                    break;
                case CLASS_SAVE_LOVE_FRAGMENT:
                    mfragment = new ClassPagerSaveLoveFragment();
                    break;
                case CLASS_MANAGER_MARRIAGE:
                    mfragment = new ManagerMarriagePagerFragment();
                    break;
                case LOVE_SKELL_SPAGER_FRAGMENT:
                    mfragment = new LoveSkellsPagerFragment();
                    break;
                case CLASS_CHARMPAGER:
                    mfragment = new CharmPagerFragment();
                    break;

            }

            // As in createFragment, a code outside 0 to 4 caches null under that code.
            mCacheTabFragments.put(fragmentType,mfragment);
        }

        return mfragment;
    }

}
