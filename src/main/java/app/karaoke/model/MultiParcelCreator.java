/*
 * Rebuilds many unrelated Parcelable model objects from a Parcel through one Parcelable.Creator
 * class, where an integer classId chooses the type. A model class installs an instance with its
 * own id as its CREATOR: SubscriptionError2 uses 0, SubscriptionResistResponse2 uses 1 and Suggest
 * uses 2. createFromParcel then reads fields in the exact order that type's writeToParcel wrote
 * them, and newArray allocates a typed array for the same id. Nested values are read by calling
 * other CREATORs, so one read can pass through several creators, as when a BuyResponse pulls in a
 * SubscriptionResistResponse2 through case 1.
 */
package app.karaoke.model;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.karaoke.playback.ContentsInfoResponse;
import app.karaoke.playback.GetFMEResponse;
import app.karaoke.playback.PitchHitInfoWithCount;
import app.karaoke.playback.SongKeyRangeResponse;
import app.history.DateInfo;
import app.history.FetchHistoriesResponse;
import app.history.MusicInfo;
import app.model.ValidityStatus;
import app.mypage.scoring.RankedSongs;
import app.mypage.scoring2.ScoreHistoriesResponse;
import app.mypage2.ListingPage;
import app.playlist.KeyRangeResponse;
import app.purchase.plan.BuyResponse;
import app.purchase.plan.CustomerTypeResponse;
import app.recording.RecListInfo;
import app.recording.detail.ForNextPlayRecordingData;
import app.recording.detail.RecordingDataResponse;
import favorites.ArtistInfo2;
import favorites.FavoriteSongsResponse;
import favorites.SongInfo;
import scoring.ScoreRecord;
import search.ArtistItemResponse;
import search.GenreSearchParam;
import search.KeywordSearch;
import search.TieUpItemResponse;

import jp.co.renbezo.karaokejoysound.entity.ContentsInfo;
import jp.co.renbezo.karaokejoysound.entity.GetFME;
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo;
import jp.co.renbezo.karaokejoysound.ui.data.Artist;
import jp.co.renbezo.karaokejoysound.ui.data.MDSong;
import jp.co.renbezo.karaokejoysound.ui.data.Song;
import jp.co.renbezo.karaokejoysound.ui.data.TieUp;
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementInfo;
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementType;
import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre;

public final class MultiParcelCreator implements Parcelable.Creator {
    // Selects which Parcelable type this creator builds
    public final int classId;

    /**
     * No range check is made, so any id outside 0 to 26 falls to the KeywordSearch branch in both
     * methods.
     */
    public MultiParcelCreator(int classId) {
        this.classId = classId;
    }

    /**
     * Reads are positional, so each branch consumes values in a fixed order. A reordered or
     * missing write on the writing side shifts every later read and gives wrong fields or an
     * exception. Each call runs exactly one branch, so the loop counter index always starts at 0.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        int classId = this.classId;
        int index = 0;
        switch(classId) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SubscriptionError2(parcel.readString(), parcel.readString());
            case 1: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The enum arrives as its name string. An unknown name makes valueOf throw
                // IllegalArgumentException, and a null string makes it throw NullPointerException.
                ValidityStatus result = ValidityStatus.valueOf(parcel.readString());
                String purchaseToken = parcel.readString();
                // Optional objects sit behind a presence int: 0 means null and nothing more is
                // read, while any other value means the object follows. The final int becomes
                // isResisted, so a written 1 gives true.
                return new SubscriptionResistResponse2(result, purchaseToken, (parcel.readInt() == 0 ? null : PurchaseInfo2.CREATOR.createFromParcel(parcel)), (parcel.readInt() == 0 ? null : SubscriptionError2.CREATOR.createFromParcel(parcel)), parcel.readInt() != 0);
            }
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Suggest(parcel.readString());
            case 3: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object companion = TieUp.Companion;
                return new TieUp(parcel.readString(), parcel.readString());
            }
            case 4: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The flag is read before the SongKeyRange even though the constructor takes it
                // second, so the writer must put the flag first; case 8 uses the same layout.
                boolean flag = parcel.readInt() != 0;
                return new KeyRangeResponse(SongKeyRange.CREATOR.createFromParcel(parcel), flag);
            }
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Here the boolean comes first and the ContentsInfo is read with readParcelable
                // using this response class's class loader, with no separate presence int.
                return new ContentsInfoResponse(parcel.readInt() != 0, ((ContentsInfo) parcel.readParcelable(ContentsInfoResponse.class.getClassLoader())));
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new GetFMEResponse(parcel.readInt() != 0, ((GetFME) parcel.readParcelable(GetFMEResponse.class.getClassLoader())));
            case 7:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // PitchHitInfo arrives as a Java-serialized value, followed by an optional count.
                // The ints 1, 12 give a count of 12, and a single 0 gives null.
                return new PitchHitInfoWithCount(((PitchHitInfo)parcel.readSerializable()), (parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt())));
            case 8: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean flag = parcel.readInt() != 0;
                return new SongKeyRangeResponse(SongKeyRange.CREATOR.createFromParcel(parcel), flag);
            }
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Three ints and a float come first, then the JudgementType name, then an optional
                // float behind its own presence int.
                return new JudgementInfo(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readFloat(), JudgementType.valueOf(parcel.readString()), (parcel.readInt() == 0 ? null : parcel.readFloat()));
            case 10: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Two strings are read before the int, while the constructor takes the int first,
                // so the parcel order is string, string, int.
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                int number = parcel.readInt();
                return new ArtistInfo2(number, firstText, secondText);
            }
            case 11:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SongInfo(parcel.readString(), (parcel.readInt() == 0 ? null : Song.CREATOR.createFromParcel(parcel)));
            case 12: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean flag = parcel.readInt() != 0;
                // The element count comes before the elements. A negative count makes new
                // ArrayList throw IllegalArgumentException, and zero gives an empty list without
                // running the loop.
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                // Each FavoriteSong2 is read in place by its own CREATOR, which must leave the
                // parcel positioned at the start of the next element.
                while(index != count) {
                    items.add(FavoriteSong2.CREATOR.createFromParcel(parcel));
                    index = index + 1;
                }
                return new FavoriteSongsResponse(items, flag);
            }
            case 13:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new DateInfo(parcel.readString());
            case 14:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new MusicInfo(MDSong.CREATOR.createFromParcel(parcel));
            case 15: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                int value = parcel.readInt();
                // A 0 marker gives null; otherwise the next int is boxed, so the ints 1, 4 give 4.
                Integer optionalValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                while(index != count) {
                    items.add(MDSong.CREATOR.createFromParcel(parcel));
                    index = index + 1;
                }
                return new FetchHistoriesResponse(firstFlag, secondFlag, value, optionalValue, items);
            }
            case 16: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                int value = parcel.readInt();
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                while(index != count) {
                    items.add(RecSong2.CREATOR.createFromParcel(parcel));
                    index = index + 1;
                }
                return new ListingPage(firstFlag, secondFlag, value, items);
            }
            case 17:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The optional ScoreDetailHistoryResponse comes before the serialized RecListInfo,
                // which has no presence int.
                return new ForNextPlayRecordingData((parcel.readInt() == 0 ? null : ScoreDetailHistoryResponse.CREATOR.createFromParcel(parcel)), ((RecListInfo)parcel.readSerializable()));
            case 18: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                while(index != count) {
                    // Elements here are Java-serialized values rather than Parcelables, and each
                    // readSerializable consumes one whole object.
                    items.add(parcel.readSerializable());
                    index = index + 1;
                }
                return new RecordingDataResponse(items, firstFlag, secondFlag);
            }
            case 19: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                int value = parcel.readInt();
                Integer optionalValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // MedalCount2 sits between the optional integer and the song list and has its own
                // presence int.
                MedalCount2 medalCount = parcel.readInt() == 0 ? null : MedalCount2.CREATOR.createFromParcel(parcel);
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                while(index != count) {
                    items.add(MDSong.CREATOR.createFromParcel(parcel));
                    index = index + 1;
                }
                return new RankedSongs(firstFlag, secondFlag, value, optionalValue, medalCount, items);
            }
            case 20: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Object companion = ScoreRecord.Companion;
                // The layout is three strings and then two optional Integers. For example, the
                // ints 0, 1, 7 after the strings give null for the first and 7 for the second.
                return new ScoreRecord(parcel.readString(), parcel.readString(), parcel.readString(), (parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt())), (parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt())));
            }
            case 21: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                // In this layout the optional Integer comes between the second and third flags,
                // unlike cases 15 and 19, where a plain int comes before it.
                Integer optionalValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                boolean thirdFlag = parcel.readInt() != 0;
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                while(index != count) {
                    items.add(ScoreRecord.CREATOR.createFromParcel(parcel));
                    index = index + 1;
                }
                return new ScoreHistoriesResponse(firstFlag, secondFlag, optionalValue, thirdFlag, items);
            }
            case 22: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean flag = parcel.readInt() != 0;
                ServiceError2 serviceError = parcel.readInt() == 0 ? null : ServiceError2.CREATOR.createFromParcel(parcel);
                // A nested SubscriptionResistResponse2 is read through its CREATOR, which is
                // MultiParcelCreator(1), so case 1 runs in the middle of this read.
                SubscriptionResistResponse2 resistResponse = parcel.readInt() == 0 ? null : SubscriptionResistResponse2.CREATOR.createFromParcel(parcel);
                // CustomerType is optional here, behind a presence int, while case 23 reads its
                // name with no marker.
                return new BuyResponse(flag, serviceError, resistResponse, (parcel.readInt() == 0 ? null : CustomerType.valueOf(parcel.readString())));
            }
            case 23:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CustomerTypeResponse(parcel.readInt() != 0, (parcel.readInt() == 0 ? null : ServiceError2.CREATOR.createFromParcel(parcel)), CustomerType.valueOf(parcel.readString()));
            case 24: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                // Cases 24 and 25 share this layout of two flags, two ints, a count and the
                // elements, and differ only in the element creator, Artist or TieUp.
                int firstValue = parcel.readInt();
                int secondValue = parcel.readInt();
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                while(index != count) {
                    items.add(Artist.CREATOR.createFromParcel(parcel));
                    index = index + 1;
                }
                return new ArtistItemResponse(firstFlag, secondFlag, firstValue, secondValue, items);
            }
            case 25: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean firstFlag = parcel.readInt() != 0;
                boolean secondFlag = parcel.readInt() != 0;
                int firstValue = parcel.readInt();
                int secondValue = parcel.readInt();
                int count = parcel.readInt();
                ArrayList items = new ArrayList(count);
                while(index != count) {
                    items.add(TieUp.CREATOR.createFromParcel(parcel));
                    index = index + 1;
                }
                return new TieUpItemResponse(firstFlag, secondFlag, firstValue, secondValue, items);
            }
            case 26:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new GenreSearchParam(SearchGenre.valueOf(parcel.readString()));
            // The default covers every id without its own case, such as 27 or a negative value,
            // and reads a single string.
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new KeywordSearch(parcel.readString());
        }
    }

    /**
     * These branches mirror createFromParcel one for one. A new type needs the same id in both
     * switches, or its arrays come out as KeywordSearch arrays. A negative i throws
     * NegativeArraySizeException.
     */
    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int i) {
        switch(this.classId) {
            case 0:
                return new SubscriptionError2[i];
            case 1:
                return new SubscriptionResistResponse2[i];
            case 2:
                return new Suggest[i];
            case 3:
                return new TieUp[i];
            case 4:
                return new KeyRangeResponse[i];
            case 5:
                return new ContentsInfoResponse[i];
            case 6:
                return new GetFMEResponse[i];
            case 7:
                return new PitchHitInfoWithCount[i];
            case 8:
                return new SongKeyRangeResponse[i];
            case 9:
                return new JudgementInfo[i];
            case 10:
                return new ArtistInfo2[i];
            case 11:
                return new SongInfo[i];
            case 12:
                return new FavoriteSongsResponse[i];
            case 13:
                return new DateInfo[i];
            case 14:
                return new MusicInfo[i];
            case 15:
                return new FetchHistoriesResponse[i];
            case 16:
                return new ListingPage[i];
            case 17:
                return new ForNextPlayRecordingData[i];
            case 18:
                return new RecordingDataResponse[i];
            case 19:
                return new RankedSongs[i];
            case 20:
                return new ScoreRecord[i];
            case 21:
                return new ScoreHistoriesResponse[i];
            case 22:
                return new BuyResponse[i];
            case 23:
                return new CustomerTypeResponse[i];
            case 24:
                return new ArtistItemResponse[i];
            case 25:
                return new TieUpItemResponse[i];
            case 26:
                return new GenreSearchParam[i];
            default:
                return new KeywordSearch[i];
        }
    }
}
