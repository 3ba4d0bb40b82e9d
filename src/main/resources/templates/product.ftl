<#ftl output_format="XML">
<?xml version="1.0" encoding="GBK"?>
<productconfig>
	<clients>
<#list ClientList as client>
		<client id="${client.NUMCLIENTID}">
<#list ProductListData as row>
<#if row.NUMCLIENTID?c == client.NUMCLIENTID>
			<product>${row.NUMPRODID}</product>
</#if>
</#list>
		</client>
</#list>
	</clients>
	<products>
<#list ProductList?sort_by("NUMPRODID") as product>
		<product>${product.NUMPRODID}</product>
</#list>
	</products>
</productconfig>
