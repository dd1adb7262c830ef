/*
 * Error interceptor whose handleError returns false for every code.
 */
package app.device;

import http.HttpErrorInterceptor;

/**
 * 空操作实现，始终返回 false
 */
public class NoOpScanCallback implements HttpErrorInterceptor {
    @Override
    public boolean handleError(int code) {
        // 不处理错误
        return false;
    }
}
