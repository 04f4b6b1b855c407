/*
 * Loads the province, city and district tree from a local database on a background thread and
 * shows it as a three-level options picker, passing the chosen beans to a listener. The
 * constructor starts the load, and createDialog refuses with a wait toast until the load has set
 * initialed. The bean lists and the name lists are filled in the same loops, so index p, c and d
 * mean the same place in both. That shared indexing is what lets the selection callback turn
 * picker indices back into beans.
 */
package com.rentato.qianbaobusiness.help;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.welrevo.utils.ToastUtils;
import com.telterel.config.Global;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rentato.qianbaobusiness.database.CityDao;
import com.rentato.qianbaobusiness.database.DistrictDao;
import com.rentato.qianbaobusiness.database.PcdDatabase;
import com.rentato.qianbaobusiness.database.ProvinceDao;
import com.rentato.qianbaobusiness.json.PcdBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PcdDialogHelper {
    /**
     * Set true only as the last step of the background load, so a true value means every list
     * below is complete.
     */
    private boolean initialed;

    Context mContext;

    /**
     * Province beans in the order the DAO returned them; index p here matches index p in
     * mProvinceNames.
     */
    private List<PcdBean.ProvincesBean> mProvince;
    /**
     * mCity.get(p) holds the cities of province p, in the same order as mCityNames.get(p).
     */
    private List<ArrayList<PcdBean.CitysBean>> mCity;
    /**
     * Indexed as [province][city][district]; the innermost list is empty for a city with no
     * districts.
     */
    private List<ArrayList<ArrayList<PcdBean.DistrictsBean>>> mDistrict;

    /**
     * Display names handed to the picker; they mirror the shapes of the three bean lists exactly.
     */
    private ArrayList<String> mProvinceNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> mCityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mDistrictNames = new ArrayList<>();

    /**
     * May be null, in which case a pick is ignored.
     */
    private DistrictSelectedListener mListener;

    public interface DistrictSelectedListener {
        void itemSelected(PcdBean.ProvincesBean pro, PcdBean.CitysBean city, PcdBean.DistrictsBean dist);
    }

    /**
     * The load starts before the listener is stored, which is harmless because the listener is
     * read only when the user picks.
     */
    public PcdDialogHelper(Context context, DistrictSelectedListener listener) {
        mContext = context;
        initData();
        mListener = listener;
    }

    /**
     * Submits the work to a new cached thread pool and returns at once; the fields fill in later
     * on the worker thread.
     */
    private synchronized void initData() {


        Executors.newCachedThreadPool().submit(new Runnable() {
            @Override
            public void run() {

                // All three DAOs come from the same database instance, opened with the global
                // context rather than mContext.
                ProvinceDao provinceDao = PcdDatabase.getInstance(Global.getContext()).provinceDao();
                CityDao cityDao = PcdDatabase.getInstance(Global.getContext()).cityDao();
                DistrictDao districtDao = PcdDatabase.getInstance(Global.getContext()).districtDao();

                mProvince = provinceDao.getAll();

                mCity = new ArrayList<>();
                mDistrict = new ArrayList<>();

                // One city query per province and one district query per city; for example 2
                // provinces with 3 cities each costs 1 + 2 + 6 = 9 queries.
                for (PcdBean.ProvincesBean province : mProvince) {
                    mProvinceNames.add(province.getName());

                    List<PcdBean.CitysBean> citysList = cityDao.queryCitys(province.getCode());

                    ArrayList<PcdBean.CitysBean> citys = new ArrayList<>();
                    ArrayList<String> citysName = new ArrayList<>();

                    ArrayList<ArrayList<PcdBean.DistrictsBean>> dist = new ArrayList<>();
                    ArrayList<ArrayList<String>> distName = new ArrayList<>();

                    for (PcdBean.CitysBean c : citysList) {
                        citys.add(c);
                        citysName.add(c.getName());

                        List<PcdBean.DistrictsBean> districtsList = districtDao.queryDistricts(c.getCode());

                        ArrayList<PcdBean.DistrictsBean> district_item = new ArrayList<>();
                        ArrayList<String> district_name_item = new ArrayList<>();

                        for (PcdBean.DistrictsBean d : districtsList) {
                            district_item.add(d);
                            district_name_item.add(d.getName());
                        }

                        // An empty district list is still added, so city index c stays aligned
                        // with district index c.
                        dist.add(district_item);
                        distName.add(district_name_item);
                    }

                    // Added even when a province has no cities, so province index p stays valid in
                    // every list.
                    mCity.add(citys);
                    mCityNames.add(citysName);

                    mDistrict.add(dist);
                    mDistrictNames.add(distName);
                }

                initialed = true;
            }
        });

    }

    public void createDialog() {
        if (!initialed) {
            ToastUtils.showLongToast("数据初始化中，请稍后...");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            // provinceIndex picks the province, cityIndex the city within it, districtIndex the
            // district within that city.
            @Override
            public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex, View v) {
                if (mListener != null) {
                    // For example, a city whose district list is empty passes null as the
                    // district; otherwise the bean at districtIndex is passed.
                    mListener.itemSelected(
                            mProvince.get(provinceIndex),
                            mCity.get(provinceIndex).get(cityIndex),
                            mDistrict.get(provinceIndex).get(cityIndex).isEmpty() ? null
                                    : mDistrict.get(provinceIndex).get(cityIndex).get(districtIndex));
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The three nested name lists match the bean lists index for index, which the callback
        // above relies on.
        pvOptions.setPicker(mProvinceNames, mCityNames, mDistrictNames);//三级选择器
        pvOptions.show();
    }
}
