package com.telterel.dagger.module;

import com.welrevo.dagger.help.RetrofitHelper;
import com.telterel.config.Api;
import com.telterel.config.BossApi;
import com.telterel.config.ContractApi;
import com.telterel.config.MyApi;
import com.telterel.config.UploadApi;
import com.telterel.dagger.scope.MyAppScope;
import com.telterel.retrofit.MyOkhttpHelper;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * One Retrofit per server base, all on the same OkHttpClient. The bases are read from Api when
 * first used, so Api.setEnviroment must have run by then.
 */
@Module
public class MyAppModule {

    @Provides
    @MyAppScope
    @Named("my")
    Retrofit provideMyUrlRetrofit(MyOkhttpHelper okhttpHelper, RetrofitHelper retrofitHelper) {
        return retrofitHelper.createRetrofit(Api.sServerApiUrl, okhttpHelper.getHttpClient());
    }

    @Provides
    @MyAppScope
    MyApi provideMyApi(@Named("my") Retrofit retrofit) {
        return retrofit.create(MyApi.class);
    }

    @Provides
    @MyAppScope
    @Named("boss")
    Retrofit provideBossUrlRetrofit(MyOkhttpHelper okhttpHelper, RetrofitHelper retrofitHelper) {
        return retrofitHelper.createRetrofit(Api.sBossApiUrl, okhttpHelper.getHttpClient());
    }

    @Provides
    @MyAppScope
    BossApi providBossApi(@Named("boss") Retrofit retrofit) {
        return retrofit.create(BossApi.class);
    }

    @Provides
    @MyAppScope
    @Named("upload")
    Retrofit provideUploadUrlRetrofit(MyOkhttpHelper okhttpHelper, RetrofitHelper retrofitHelper) {
        return retrofitHelper.createRetrofit(Api.sUploadApiUrl, okhttpHelper.getHttpClient());
    }

    @Provides
    @MyAppScope
    UploadApi provideUploadApi(@Named("upload") Retrofit retrofit) {
        return retrofit.create(UploadApi.class);
    }

    @Provides
    @MyAppScope
    @Named("contract")
    Retrofit provideContractUrlRetrofit(MyOkhttpHelper okhttpHelper, RetrofitHelper retrofitHelper) {
        return retrofitHelper.createRetrofit(Api.sContractApiUrl, okhttpHelper.getHttpClient());
    }

    @Provides
    @MyAppScope
    ContractApi provideContractApi(@Named("contract") Retrofit retrofit) {
        return retrofit.create(ContractApi.class);
    }
}
