package lormezo.sxtw.com.myyunweixitongapp.url;

public class Url {
        /**
         * Every endpoint below is concatenated onto BaseUrl, so BaseUrl must have no trailing
         * slash; each path supplies its own leading one. The system property yunwei.baseUrl
         * replaces it, read once when this class is first used.
         */
        public static final String BaseUrl = System.getProperty("yunwei.baseUrl", "https://ops.example");

        public static final String BaseUr2 = "http://203.0.113.10:8080";

        /**
         * Where the work-order photos are served; the system property yunwei.imgHost replaces
         * the host.
         */
        public static final String ImgUrl = System.getProperty("yunwei.imgHost", "http://203.0.113.10:8084") + "/winfom/img/";

    public static final String login = BaseUrl+"/api/workuser/login.shtml";
    public static final String zhudanxinxi = BaseUrl+"/api/workuser/getMaintenanceUsers.shtml";//主担信息
    public static final String xiezhu = BaseUrl+"/api/WorkOrder/ApplyForAppendingReceiver.shtml";// 协助功能
    public static final String zhudan = BaseUrl+"/api/WorkOrder/ApplyForReplacingReceiver.shtml";//主担功能
    public static final String gongdanXinxi = BaseUrl +"/api/WorkOrder/GetWorkOrders.shtml";
    public static final String jujuejiedan = BaseUrl + "/api/WorkOrder/RefuseForReplacingReceiver.shtml";
    public static final String jujuexiezhu = BaseUrl + "/api/WorkOrder/RefuseForAppendingReceiver.shtml";
    /**
     * Paths under /api/park/ and /mer/ sit outside the /api/WorkOrder/ group; keep each prefix
     * exactly as written.
     */
    public static final String kaishijiedan = BaseUrl + "/api/park/WorkorderStatus.shtml";
    public static final String querenxiezhuen = BaseUrl + "/api/WorkOrder/AcceptForAppendingReceiver.shtml";
    public static final String setgongdanstatus = BaseUrl + "/api/WorkOrder/ChangeWorkOrderStatus.shtml";
    public static final String search = BaseUrl + "/api/park/findPark.shtml";
    public static final String message = BaseUrl + "/mer/message/workmessage.shtml";
    public static final String updataLocate = BaseUrl + "/api/WorkOrder/UploadUserLocation.shtml";
    public static final String yuangongtongji = BaseUrl + "/api/park/employeeWorkStatis.shtml";
    public static final String getupdataImage = BaseUrl + "/mer/workPark/updataPicture.shtml";
    public static final String paiming = BaseUrl + "/api/park/employee_rank.shtml";
    public static final String updataImage = BaseUrl + "/mer/workPark/parkPicture.shtml";
    public static final String changjianwenti = BaseUrl + "/mer/yard/Common_problem.shtml";
    public static final String dingdanmsg = BaseUrl + "/mer/yard/Construction.shtml";
}
