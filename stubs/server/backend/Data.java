package backend;

import com.ixvoro.moheng.requestbean.AdBean;
import com.ixvoro.moheng.requestbean.CouponListBean;
import com.ixvoro.moheng.requestbean.FindEnergyRecordBean;
import com.ixvoro.moheng.requestbean.IntoOreBean;
import com.ixvoro.moheng.requestbean.MessageListBean;
import com.ixvoro.moheng.requestbean.PeopleListBean;
import com.ixvoro.moheng.requestbean.PowerDetailBean;
import com.ixvoro.moheng.requestbean.StarBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: its in-memory data, read from seed.json and changed by requests.
 * Records that match a reply row extend the app's bean, so the reply is the record itself.
 */
class Data {

    static class Item {
        int id;
    }

    static class Member extends Item {
        String mobile = "", username = "", nickName = "", name = "", sex = "", headImg = "";
        String identityNumber = "", inviteCode = "", openid = "", deviceToken = "";
        double energy, lat, lng;
        List<Integer> collects = new ArrayList<>();
    }

    static class Hotel extends Item {
        int star;
        String cityCode, name, address, tags, desc, logo, headImage, contact, source;
        double lat, lng;
        boolean prepaid, excellent;
        List<String> areaName = new ArrayList<>();
        Map<String, Boolean> amenities = new HashMap<>();
        Map<String, List<String>> images = new HashMap<>();
    }

    static class RoomType extends Item {
        int hotelId, space, stock;
        String name, category;
        double price, energyDiscount, minEnergy, maxEnergy;
        boolean kingSizeBed, window, breakfast, twoBreakfast, bathroom, network;
        List<String> images = new ArrayList<>();
    }

    static class Evaluation {
        int hotelId, memberId, level;
        String sn, content, image1 = "", image2 = "", image3 = "";
        long createDate;
        List<String> tags = new ArrayList<>();
    }

    /** A hotel's service coupon, bought with energy. */
    static class Coupon extends Item {
        int hotelId, energy, days;
        String name, type;
        double discount;
    }

    static class MemberCoupon extends CouponListBean.ResultContentBean {
        int memberId;
    }

    /** A discount coupon; members hold it as a Holding, whose id is the one the app sends. */
    static class Discount extends Item {
        String name, intro, startDate, endDate;
        double discountPrice;
        List<String> descriptions = new ArrayList<>();
        List<Integer> hotelIds = new ArrayList<>();
    }

    static class Holding extends Item {
        int memberId, couponId;
        boolean isUsed;
    }

    static class People extends PeopleListBean.ResultContentBean {
        int memberId;
    }

    /** memberId 0: a message for every member. */
    static class Message extends MessageListBean.ResultContentBean {
        int memberId;
    }

    static class Ad extends AdBean.ResultContentBean {
        String place, cityCode = "";
    }

    static class Order {
        String sn, status, type, occupier, phone, method;
        int memberId, roomTypeId, roomNumber, holdingId;
        long liveDate, leaveDate, createDate;
        double totalPrice, energyDiscount, amount;
        boolean isEvaluate;
    }

    static class Deposit extends PowerDetailBean.ResultContentBean {
        int memberId;
    }

    /** Energy passed from member origin to member direction (type "lose": lost, then picked up). */
    static class Transfer {
        int origin, direction;
        String type, content;
        double energy;
        long createDate, receiveDate;
    }

    /** Energy lost by member origin, lying at a place until someone picks it up. */
    static class EnergyPoint extends Item {
        int origin;
        String place;
        double lat, lng, energy;
        long createDate;
    }

    static class Area extends Item {
        int memberId;
        double lat, lng, oreAmount;
        long closeDate;
        boolean isDig;
        List<IntoOreBean.ResultContentBean.OrelistBean> orelist = new ArrayList<>();
    }

    static class OreRecord extends FindEnergyRecordBean.ResultContentBean {
        int areaId;
    }

    List<Member> members = new ArrayList<>();
    List<Hotel> hotels = new ArrayList<>();
    List<RoomType> roomTypes = new ArrayList<>();
    List<Evaluation> evaluations = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<MemberCoupon> memberCoupons = new ArrayList<>();
    List<Discount> discounts = new ArrayList<>();
    List<Holding> holdings = new ArrayList<>();
    List<People> people = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Deposit> deposits = new ArrayList<>();
    List<Transfer> transfers = new ArrayList<>();
    List<EnergyPoint> energyPoints = new ArrayList<>();
    List<Area> areas = new ArrayList<>();
    List<OreRecord> oreRecords = new ArrayList<>();
    List<StarBean.ResultContentBean> stars = new ArrayList<>();
    List<String> searchWords = new ArrayList<>();
    Map<String, String> statusNames = new HashMap<>();
    String serviceTel;
    double aroundKm, intoKm, newAreaOre;
    int digMinutes;
    List<Double> digBubbles = new ArrayList<>();
}
