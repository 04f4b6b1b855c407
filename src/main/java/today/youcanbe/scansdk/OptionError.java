package today.youcanbe.scansdk;

/**
 * 扫描失败的错误码和说明，通过ScanListener.onScanFail返回
 */
public enum OptionError {
    Cancel(1001, "操作取消"),
    ResultError(1002, "识别结果错误"),
    CameraPermission(1003, "无相机权限"),
    IdOrSecretError(1004, "授权无效"),
    BindPackageError(1005, "App Id与包名不匹配"),
    AuthorizationBeOverdue(1006, "授权过期"),
    AuthorizationIllegal(1007, "授权非法"),
    AuthorizationCantFind(1008, "授权无法找到"),
    ModelCantFind(1009, "模型读取失败"),
    ModelError(1010, "模型无效"),
    ScanfTimeOUtErrorError(1011, "检测超时"),
    CameraErrorError(1012, "相机开启失败"),
    FaceOverErrorError(1013, "动作幅度过大"),
    LivenessAllError(1014, "人脸采集过程出错"),
    Unkonwn(1099, "未知错误");

    private final int errorCode;
    private final String errorMessage;

    OptionError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
