package callback;

/**
 * The kind of permission request a result belongs to; PermissionRequester tags every result with
 * it. The callers name it under several packages; they all import this one.
 */
public enum ConfirmCallback {
    Contacts,
    CameraAndStorage,
    CameraSearchBLE,
    PhoneCall,
    Sms,
    SearchBLE,
    SportAndBakLocation
}
