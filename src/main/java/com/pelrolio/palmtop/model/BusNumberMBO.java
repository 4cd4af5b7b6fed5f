/*
 * Serializable holder for one employee record (names, number, department, mail, head image, note,
 * im id) together with paging fields and a list of ListEntity items, each holding a list of
 * ImgEntity images. Both nested types are non-static inner classes, so every instance needs an
 * enclosing instance to be created. Java serialization of a nested object also writes its
 * enclosing objects.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

/**
 * 总线Bean
 *
 */
public class BusNumberMBO  implements Serializable{
    /**
     * Explicit version id; each nested class declares its own, also 1.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String empEname;
    private String empName;
    /**
     * Defaults to 10 when not set, while page, a plain int, defaults to 0.
     */
    private int pageSize=10;
    private int page;
    private String guanli;
    private String empHead;
    private String empNo;
    private String dept;
    private String empMail;
    private List<ListEntity> list;
    /**
     * A long primitive, so an unset imId reads 0 rather than null.
     */
    private long imId;
    private String empNote;
    
    public int getId() {
		return id;
	}
    public int getPageSize() {
  		return pageSize;
  	}
  	public void setPageSize(int pageSize) {
  		this.pageSize = pageSize;
  	}
  	public int getPage() {
  		return page;
  	}
  	public void setPage(int page) {
  		this.page = page;
  	}
	public void setId(int id) {
        this.id = id;
    }

    public void setEmpEname(String empEname) {
        this.empEname = empEname;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setGuanli(String guanli) {
        this.guanli = guanli;
    }

    public void setEmpHead(String empHead) {
        this.empHead = empHead;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setEmpMail(String empMail) {
        this.empMail = empMail;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    /** 用户简介*/
    public void setEmpNote(String empNote) {
		this.empNote = empNote;
	}

    public String getEmpEname() {
        return empEname;
    }

    public String getEmpName() {
        return empName;
    }

    public String getGuanli() {
        return guanli;
    }

    public String getEmpHead() {
        return empHead;
    }

    public String getEmpNo() {
        return empNo;
    }

    public String getDept() {
        return dept;
    }

    public String getEmpMail() {
        return empMail;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this object.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public long getImId() {
        return imId;
    }

    public String getEmpNote(){
    	return empNote;
    }

    /**
     * Non-static, so a ListEntity is built as outer.new ListEntity() and keeps a reference to the
     * BusNumberMBO that created it.
     */
    public class ListEntity  implements Serializable{
        private static final long serialVersionUID = 1L;
        private int id;
        private String time;
        private String tetle;
        private String content;
        private String flag;
        /**
         * Images of this item; null until setImg is called.
         */
        private List<ImgEntity> img;

        public void setImg(List<ImgEntity> img) {
            this.img = img;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTetle(String tetle) {
            this.tetle = tetle;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImgEntity> getImg() {
            return img;
        }

        public String getFlag() {
            return flag;
        }

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getTetle() {
            return tetle;
        }

        public String getContent() {
            return content;
        }
        /**
         * Also non-static and nested in ListEntity, so an ImgEntity needs a ListEntity instance,
         * which in turn needs a BusNumberMBO.
         */
        public class ImgEntity  implements Serializable{
            private static final long serialVersionUID = 1L;
            private String imgName;
            private String imgNameT;
            /** 是否推荐 1是 0否*/
			private int staut;

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public void setStaut(int staut) {
                this.staut = staut;
            }

            public void setImgNameT(String imgNameT) {
				this.imgNameT = imgNameT;
			}

            public String getImgName() {
                return imgName;
            }

            /**
             * Per the field comment, 1 means recommended and 0 not; no other values are rejected
             * here.
             */
            public int getStaut() {
                return staut;
            }
            
            public String getImgNameT() {
				return imgNameT;
			}
        }
    }
}
