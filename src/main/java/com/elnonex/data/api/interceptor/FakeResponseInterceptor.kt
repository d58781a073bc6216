package com.elnonex.data.api.interceptor

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

class FakeResponseInterceptor: Interceptor {
    /**
     * Every request passes through unchanged. A null chain throws NullPointerException at the !!
     * below.
     */
    override fun intercept(chain: Interceptor.Chain?): Response {
        // The fake response is prepared but not used; the real request still goes through.
        Response.Builder()
                .code(200)
                .request(chain!!.request())
                .protocol(Protocol.HTTP_1_0)
                .addHeader("content-type", "application/json")
        return chain.proceed(chain.request())
    }

}
