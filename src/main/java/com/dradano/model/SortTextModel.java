/*
 * Three-level tree of id and name pairs: the outer object holds a list of ChildsModel, and each of
 * those holds a list of ChildChildsModel leaves. All three classes are plain Serializable holders
 * with no logic, and each list is stored by reference as given.
 */
package com.dradano.model;

import java.io.Serializable;
import java.util.List;

public class SortTextModel implements Serializable{

	public int id;
	
	public String name;
	
	/**
	 * Null after the no-arg constructor, so code walking the tree must check for null before
	 * iterating.
	 */
	public List<ChildsModel> childs;
	
	
	
	public SortTextModel() {
	}
	
	public SortTextModel(int id, String name, List<ChildsModel> childs) {
		this.id = id;
		this.name = name;
		this.childs = childs;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ChildsModel> getChilds() {
		return childs;
	}

	public void setChilds(List<ChildsModel> childs) {
		this.childs = childs;
	}
	
	/**
	 * Non-static inner class, so each instance needs an enclosing SortTextModel, and serializing
	 * it also serializes that outer object.
	 */
	public class ChildsModel implements Serializable{
		public int id;
		
		public String name;
		
		public List<ChildChildsModel> childs;

		
		public ChildsModel() {
		}

		public ChildsModel(int id, String name, List<ChildChildsModel> childs) {
			this.id = id;
			this.name = name;
			this.childs = childs;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<ChildChildsModel> getChilds() {
			return childs;
		}

		public void setChilds(List<ChildChildsModel> childs) {
			this.childs = childs;
		}

		/**
		 * Also non-static, so creating one needs an existing ChildsModel instance as its outer
		 * object.
		 */
		public class ChildChildsModel implements Serializable{
			public int id;
			
			public String name;
			
			public ChildChildsModel() {
			}
			
			public ChildChildsModel(int id, String name) {
				this.id = id;
				this.name = name;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
			
			
		}
	}
}
